/*
 * Picks a video uploader based on the server's cloud storage settings. getInstance lazily builds
 * one shared manager. createVideoUploadStrategy asks CommonHttpUtil.getCosInfo for those settings
 * and parses the first info entry into an UploadInfoBean. Based on its cloud type, it builds a
 * Qiniu or Tencent implementation and passes it to the caller's callback. Every path, whether a
 * failed request, an error or a thrown exception, ends by calling a non-null caller callback, with
 * null on failure.
 */
package com.obnedex.video.upload;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.upload.UploadInfoBean;

public class UploadManager {

    /**
     * Shared instance, created on the first getInstance call and never reset by this class.
     */
    private static UploadManager sInstance;

    public static UploadManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (UploadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The callback gets a strategy, or null when the request fails, code is non-zero, info is
     * empty or the cloud type matches neither value. If parsing throws, the exception is
     * printed and the callback gets null.
     */
    public void createVideoUploadStrategy(final CommonCallback<VideoUploadStrategy> commonCallback) {
        CommonHttpUtil.getCosInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                VideoUploadStrategy strategy = null;
                try {
                    // Only the first info entry is read. A null info array throws here and ends in
                    // the catch, which also reports null.
                    if (code == 0 && info.length > 0) {
                        UploadInfoBean bean = JSON.parseObject(info[0], UploadInfoBean.class);
                        String cloudtype = bean.getCloudtype();
                        // "qiniu" selects Qiniu cloud, "tx" selects Tencent cloud
                        if ("qiniu".equals(cloudtype)) {
                            strategy = new VideoUploadQnImpl(bean);
                        } else if ("tx".equals(cloudtype)) {
                            strategy = new VideoUploadTxImpl(bean);
                        }
                        if (commonCallback != null) {
                            commonCallback.callback(strategy);
                        }
                    } else {
                        if (commonCallback != null) {
                            commonCallback.callback(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (commonCallback != null) {
                        commonCallback.callback(null);
                    }
                }
            }

            @Override
            public void onError() {
                // Runs the base class's error handling first, then reports null to the caller.
                super.onError();
                if (commonCallback != null) {
                    commonCallback.callback(null);
                }
            }
        });
    }




}
