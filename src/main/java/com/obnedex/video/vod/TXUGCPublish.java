/*
 * Publishes a video file and an optional cover image to Tencent cloud storage in a chain of
 * asynchronous steps. publishVideo checks the input and asks the server for the cloud info;
 * getCredential then fetches temporary keys and builds the CosXmlService; upload puts the video
 * and, after it succeeds, the cover. Each step ends either in the next one or in complete, which
 * clears the busy flag and posts the result to the listener on the main thread. Progress is posted
 * the same way, as bytes sent out of the video and cover sizes together. canclePublish cancels the
 * pending server requests and releases the service.
 */
package com.obnedex.video.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.upload.UploadInfoBean;
import com.obnedex.common.utils.StringUtil;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.auth.StaticCredentialProvider;

import java.io.File;

/**
 * Publishes a video and its cover to Tencent cloud storage: the bucket comes from the server's cos
 * info, temporary keys from getFederationToken, then the video and the cover are put one after the
 * other. The file id is the video's object key; listener calls arrive on the main thread.
 */
public class TXUGCPublish {

    /**
     * The application context when there is one, so holding it does not keep an Activity alive.
     */
    private final Context mContext;
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private CosXmlService mCosXmlService;
    /**
     * Set once a publish passes its checks and cleared by complete or canclePublish; while set,
     * publishVideo answers busy.
     */
    private boolean mPublishing;
    /**
     * Video size in bytes, the offset added to cover progress so the count keeps rising across
     * both uploads.
     */
    private long mVideoLength;
    /**
     * Video plus cover size, passed as the total to onPublishProgress; e.g. a 9,000,000 byte video
     * and a 1,000,000 byte cover give 10,000,000.
     */
    private long mTotalLength;
    /**
     * All listener calls are posted through this main-looper handler, whatever thread the HTTP and
     * storage callbacks run on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public TXUGCPublish(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * Returns 0 when the publish has started; otherwise the error code, also given to the listener
     * (except while another publish runs).
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // Busy returns without calling complete, so the running publish's listener gets no extra
        // result.
        if (mPublishing) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_BUSY;
        }
        // Failures found before mPublishing is set still reach the listener through complete, with
        // the same code returned.
        if (param == null || TextUtils.isEmpty(param.signature)) {
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_NO_SIGNATURE, "no signature", null, null, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_NO_SIGNATURE;
        }
        final File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        // A missing path, a directory or a file that does not exist fails here.
        if (video == null || !video.isFile()) {
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST, "no video file", null, null, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST;
        }
        // The cover is optional: a missing path, or one that is not a file, leaves only the video
        // to upload.
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        mVideoLength = video.length();
        // A cover that is not a file adds 0, matching upload, which then skips it.
        mTotalLength = mVideoLength + (cover != null && cover.isFile() ? cover.length() : 0);
        mPublishing = true;
        CommonHttpUtil.getCosInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                UploadInfoBean.TxCloudInfoBean cloud = null;
                // Only a code of 0 with at least one info entry is parsed; info[0] is read as an
                // UploadInfoBean, and a null tx cloud part fails too.
                if (code == 0 && info.length > 0) {
                    cloud = JSON.parseObject(info[0], UploadInfoBean.class).getTxCloudInfo();
                }
                if (cloud == null) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, msg, null, null, null);
                } else {
                    getCredential(cloud, video, cover);
                }
            }

            @Override
            public void onError() {
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "cos info", null, null, null);
            }
        });
        // OK only means the chain has started; the outcome arrives later through
        // onPublishComplete.
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private void getCredential(final UploadInfoBean.TxCloudInfoBean cloud, final File video, final File cover) {
        CommonHttpUtil.getTxUploadCredential(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, msg, null, null, null);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                SessionQCloudCredentials credentials = new SessionQCloudCredentials(obj.getString("tmpSecretId"),
                        obj.getString("tmpSecretKey"), obj.getString("sessionToken"), obj.getLongValue("expiredTime"));
                // Built for this publish from the app id and region of the cloud info, and kept in
                // mCosXmlService so canclePublish can release it.
                CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setAppidAndRegion(cloud.getAppid(), cloud.getRegion()).builder();
                mCosXmlService = new CosXmlService(mContext, config, new StaticCredentialProvider(credentials));
                // Both keys share one generated name in their own folders, e.g. folders v and img,
                // name abc and file a.mov give v/abc.mov and img/abc.jpg.
                String name = StringUtil.generateFileName();
                String videoKey = folder(cloud.getVideofolder()) + name + suffix(video.getName(), ".mp4");
                String coverKey = folder(cloud.getImgfolder()) + name + ".jpg";
                upload(cloud.getBucket(), videoKey, video, cover, coverKey);
            }

            @Override
            public void onError() {
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "credential", null, null, null);
            }
        });
    }

    private void upload(final String bucket, final String videoKey, File video, final File cover, final String coverKey) {
        // Video progress is reported as its own bytes sent, since the video goes first.
        PutObjectRequest request = new PutObjectRequest(bucket, videoKey, video.getAbsolutePath());
        request.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                progress(complete);
            }
        });
        mCosXmlService.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest req, final CosXmlResult videoResult) {
                final String videoUrl = "https://" + videoResult.accessUrl;
                // Without a usable cover the publish succeeds here with an empty cover URL.
                if (cover == null || !cover.isFile()) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "", videoKey, videoUrl, "");
                    return;
                }
                PutObjectRequest coverRequest = new PutObjectRequest(bucket, coverKey, cover.getAbsolutePath());
                coverRequest.setProgressListener(new CosXmlProgressListener() {
                    @Override
                    public void onProgress(long complete, long target) {
                        // Cover bytes are added to the full video size, e.g. 500,000 cover bytes
                        // after a 9,000,000 byte video report 9,500,000.
                        progress(mVideoLength + complete);
                    }
                });
                mCosXmlService.putObjectAsync(coverRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest req, CosXmlResult coverResult) {
                        complete(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "", videoKey, videoUrl, "https://" + coverResult.accessUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest req, CosXmlClientException e, CosXmlServiceException se) {
                        // A failed cover fails the whole publish, and the uploaded video's key and
                        // URL are not passed on.
                        complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "cover upload", null, null, null);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest req, CosXmlClientException e, CosXmlServiceException se) {
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "video upload", null, null, null);
            }
        });
    }

    /**
     * Stops a running publish: its requests are cancelled and its uploads dropped, so no result follows.
     */
    public void canclePublish() {
        // These tags name the two server requests of the chain; cancelling them stops a step that
        // has not answered yet.
        CommonHttpUtil.cancel("getCosInfo");
        CommonHttpUtil.cancel("getFederationToken");
        if (mCosXmlService != null) {
            mCosXmlService.release();
            mCosXmlService = null;
        }
        // Cleared here as well, so a new publish can start at once.
        mPublishing = false;
    }

    private void progress(final long uploaded) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so one removed in the meantime gets
                // nothing; a zero total, as for an empty video with no cover, is skipped.
                if (mListener != null && mTotalLength > 0) {
                    mListener.onPublishProgress(uploaded, mTotalLength);
                }
            }
        });
    }

    private void complete(int retCode, String msg, String videoId, String videoUrl, String coverUrl) {
        // Cleared before the result is posted, so the listener may start a new publish from
        // onPublishComplete.
        mPublishing = false;
        // The service belongs to one publish; the next one builds its own in getCredential.
        mCosXmlService = null;
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = msg;
        result.videoId = videoId;
        result.videoURL = videoUrl;
        result.coverURL = coverUrl;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }

    /**
     * A null or empty folder adds nothing to the key; any other gets one trailing slash when
     * missing, e.g. video becomes video/.
     */
    private static String folder(String folder) {
        if (TextUtils.isEmpty(folder)) {
            return "";
        }
        return folder.endsWith("/") ? folder : folder + "/";
    }

    /**
     * Keeps the file's own extension with its dot, e.g. clip.mov gives .mov; a name with no dot,
     * or whose only dot comes first as in .hidden, gives def.
     */
    private static String suffix(String name, String def) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : def;
    }
}
