/*
 * Uploads a VideoUploadBean's video file and then its cover through the Qiniu SDK with a server
 * token, reporting progress, success or failure to a VideoUploadCallback. The constructor fixes
 * the token, the domain with a trailing slash, and the zone. upload builds one random base name,
 * puts the video as that name plus .mp4 and, once it succeeds, the cover as that name plus .jpg,
 * filling in the bean's results. cancel raises a flag read by the SDK's cancellation signal and by
 * both completion handlers, and drops the callback so no later result is reported.
 */
package com.obnedex.video.upload;

import android.text.TextUtils;

import com.obnedex.common.upload.UploadInfoBean;
import com.obnedex.common.utils.StringUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

/**
 * Uploads the video, then its cover, to Qiniu with the server's token; the results are the
 * bucket domain plus each key, and the video id is the video's key.
 */
public class VideoUploadQnImpl implements VideoUploadStrategy {

    private final String mToken;
    private final String mDomain;
    private final Configuration mConfiguration;
    /**
     * Created on the first upload and reused for later ones.
     */
    private com.qiniu.android.storage.UploadManager mUploadManager;
    private VideoUploadBean mVideoUploadBean;
    private VideoUploadCallback mVideoUploadCallback;
    /**
     * volatile so a cancel made on one thread is seen by the SDK's signal and handlers running on
     * another.
     */
    private volatile boolean mCancelled;

    public VideoUploadQnImpl(UploadInfoBean uploadInfoBean) {
        UploadInfoBean.QiniuInfoBean info = uploadInfoBean.getQiniuInfo();
        mToken = info.getQiniuToken();
        String domain = info.getQiniu_domain() == null ? "" : info.getQiniu_domain();
        // The slash is added only when missing, so it is never doubled; each result URL is this
        // domain plus the key.
        mDomain = domain.endsWith("/") ? domain : domain + "/";
        // Zone 0 is the default; a zone name not matched below, null included, keeps it.
        Zone zone = FixedZone.zone0;
        String qiniuZone = info.getQiniu_zone();
        if ("qiniu_hb".equals(qiniuZone)) {
            zone = FixedZone.zone1;
        } else if ("qiniu_hn".equals(qiniuZone)) {
            zone = FixedZone.zone2;
        } else if ("qiniu_bm".equals(qiniuZone)) {
            zone = FixedZone.zoneNa0;
        } else if ("qiniu_xjp".equals(qiniuZone)) {
            zone = FixedZone.zoneAs0;
        }
        mConfiguration = new Configuration.Builder().zone(zone).build();
    }

    @Override
    public void upload(VideoUploadBean videoUploadBean, VideoUploadCallback videoUploadCallback) {
        // Without a bean or a callback nothing happens and nothing is reported.
        if (videoUploadBean == null || videoUploadCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(mToken) || videoUploadBean.getVideoWaterFile() == null) {
            videoUploadCallback.onFailure();
            return;
        }
        // Reset for each upload so an earlier cancel does not stop this one; the bean and callback
        // fields are replaced, so only the latest upload reports.
        mCancelled = false;
        mVideoUploadBean = videoUploadBean;
        mVideoUploadCallback = videoUploadCallback;
        if (mUploadManager == null) {
            mUploadManager = new com.qiniu.android.storage.UploadManager(mConfiguration);
        }
        // One name for both keys, so video and cover share a base, e.g. abc.mp4 and abc.jpg.
        final String name = StringUtil.generateFileName();
        final String videoKey = name + ".mp4";
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (mVideoUploadCallback != null) {
                    // The SDK gives progress as a fraction from 0 to 1; e.g. 0.456 becomes 45
                    // after the cast truncates.
                    mVideoUploadCallback.onProgress((int) (percent * 100));
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mCancelled;
            }
        });
        mUploadManager.put(videoUploadBean.getVideoWaterFile(), videoKey, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // After cancel the handler returns without reporting, since the callback has been
                // cleared.
                if (mCancelled || mVideoUploadCallback == null) {
                    return;
                }
                if (!info.isOK()) {
                    mVideoUploadCallback.onFailure();
                    return;
                }
                // The video's key doubles as its id, and its URL is the domain plus that key.
                mVideoUploadBean.setVideoId(videoKey);
                mVideoUploadBean.setResultVideoUrl(mDomain + videoKey);
                // Without a cover the upload ends here, with only the video results set.
                if (mVideoUploadBean.getImageFile() == null) {
                    mVideoUploadCallback.onSuccess(mVideoUploadBean);
                    return;
                }
                final String imageKey = name + ".jpg";
                // The cover goes up only after the video succeeded, and with no options, so this
                // code reports no progress for it.
                mUploadManager.put(mVideoUploadBean.getImageFile(), imageKey, mToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (mCancelled || mVideoUploadCallback == null) {
                            return;
                        }
                        if (info.isOK()) {
                            mVideoUploadBean.setResultImageUrl(mDomain + imageKey);
                            mVideoUploadCallback.onSuccess(mVideoUploadBean);
                        } else {
                            mVideoUploadCallback.onFailure();
                        }
                    }
                }, null);
            }
        }, options);
    }

    @Override
    public void cancel() {
        mCancelled = true;
        mVideoUploadCallback = null;
    }
}
