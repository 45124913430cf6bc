/*
 * Uploads a video and its cover through TXUGCPublish. upload first posts GET_UPLOAD_SIG through
 * HttpHelper, and on a signature starts publishVideo. The listener set in the constructor does two
 * jobs. It passes progress through mHandler as a whole percent in Message.what. On completion it
 * fills the upload bean with the cover URL, video URL and id, calls onSuccess, and then posts
 * GET_PROCESS_MEDIA. The bean and callback fields are shared between upload and that listener, and
 * a later upload replaces them. cancel clears the callback and the handler, so late progress
 * reports, completions and signature successes do nothing.
 */
package com.obnedex.video.upload;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obnedex.common.CommonAppContext;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.upload.UploadInfoBean;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.video.bean.ProcessMediaBean;
import com.obnedex.video.bean.UploadSigBean;
import com.obnedex.video.vod.TXUGCPublish;
import com.obnedex.video.vod.TXUGCPublishTypeDef;

import java.util.HashMap;
import java.util.Map;

public class VideoUploadTxImpl implements VideoUploadStrategy {
    private static final String TAG = "VideoUploadTxImpl";
    private TXUGCPublish mTXUGCPublish;
    /**
     * Set to null by cancel; the progress listener and the signature response both check it to
     * tell whether the upload was cancelled.
     */
    private Handler mHandler;

    public VideoUploadTxImpl(UploadInfoBean uploadInfoBean) {
        uploadInfoBean.getTxCloudInfo();
        // The callback field is read when each message is handled, not when it is sent, so a
        // callback cleared by cancel receives nothing.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mVideoUploadCallback != null) {
                    mVideoUploadCallback.onProgress(msg.what);
                }
            }
        };
        mTXUGCPublish = new TXUGCPublish(CommonAppContext.getInstance());
        mTXUGCPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long current, long max) {
                if (mHandler != null) {
                    // Percent is computed in long before the int cast: 30 of 120 bytes gives 3000
                    // / 120 = 25.
                    mHandler.sendEmptyMessage((int) (current * 100 / max));
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (mVideoUploadCallback != null) {
                    // Only a zero retCode counts as success and fills the bean.
                    if (result.retCode != 0) {
                        mVideoUploadCallback.onFailure();
                    } else {
                        // The bean given to upload is the one filled and returned, so the caller
                        // sees the results on its own object.
                        mVideoUploadBean.setResultImageUrl(result.coverURL);
                        mVideoUploadBean.setResultVideoUrl(result.videoURL);
                        mVideoUploadBean.setVideoId(result.videoId);
                        mVideoUploadCallback.onSuccess(mVideoUploadBean);

                        // Runs after success is already reported; the media-processing response
                        // never reaches the upload callback.
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("fileId", result.videoId);
                        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_PROCESS_MEDIA, params, ProcessMediaBean.class, new ICallBack<ProcessMediaBean>() {

                            @Override
                            public void onSuccess(ProcessMediaBean data) {
                                Log.i(TAG, "Process media successfully... ");
                            }

                            @Override
                            public void onFailed(String message) {

                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Bean and callback of the latest upload that received a signature; they must be set before
     * publishVideo so the listener reports against this upload.
     */
    private VideoUploadBean mVideoUploadBean;
    private VideoUploadCallback mVideoUploadCallback;

    @Override
    public void upload(VideoUploadBean videoUploadBean, VideoUploadCallback videoUploadCallback) {
        if (videoUploadBean == null || videoUploadCallback == null) {
            return;
        }

        // The signature request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<String, Object>();
        // If the signature request yields null, the callback is never called.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_UPLOAD_SIG, params, UploadSigBean.class, new ICallBack<UploadSigBean>() {
            @Override
            public void onSuccess(UploadSigBean bean) {
                // After cancel() (mHandler is null) a late signature starts nothing.
                if (bean != null && mHandler != null) {
                    try {
                        Log.i(TAG, "UploadSigBean==========");
                        mVideoUploadBean = videoUploadBean;
                        mVideoUploadCallback = videoUploadCallback;
                        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                        param.signature = bean.data.signature;
                        // getImageFile is used without a null check; a null cover file throws, and
                        // the catch reports failure.
                        param.coverPath = videoUploadBean.getImageFile().getAbsolutePath();
                        // Without a video file, a toast is shown and the callback is told of
                        // the failure.
                        if (videoUploadBean.getVideoWaterFile() == null) {
                            ToastUtil.show("视频创建失败！");
                            videoUploadCallback.onFailure();
                        } else {
                            param.videoPath = videoUploadBean.getVideoWaterFile().getAbsolutePath();
                            mTXUGCPublish.publishVideo(param);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        videoUploadCallback.onFailure();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // Uses the method parameter rather than the field, so a failed signature request
                // reports failure even after cancel.
                videoUploadCallback.onFailure();
            }
        });
    }


    /**
     * Stops the running publish and drops queued progress messages; later progress finds mHandler
     * null and is ignored.
     */
    @Override
    public void cancel() {
        // Cleared first so a completion that arrives during cancellation reports nothing.
        mVideoUploadCallback = null;
        mTXUGCPublish.canclePublish();
        if (mHandler != null) {
            // A null token removes every pending message and runnable on this handler, including
            // queued progress.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        // Also cancels any pending CommonHttpUtil request tagged getFederationToken.
        CommonHttpUtil.cancel("getFederationToken");
    }
}
