/*
 * A lazily created singleton that turns the server's cloud-storage info into an upload strategy.
 * getCosInfo's answer is parsed as UploadInfoBean, and its cloudtype picks the implementation. The
 * callback is invoked once on both the success and the error path, with null whenever no strategy
 * could be made.
 */
package com.obnedex.common.upload;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.utils.L;

public class UploadManager {

    private static UploadManager sInstance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static UploadManager getInstance() {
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
     * Asks the server which cloud to use: cloudtype "qiniu" gives FileUploadQnImpl, "tx"
     * FileUploadTxImpl. The callback gets null when the answer names neither or the request fails.
     */
    public void createUploadStrategy(final CommonCallback<FileUploadStrategy> commonCallback) {
        CommonHttpUtil.getCosInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                FileUploadStrategy strategy = null;
                // A non-zero code or empty info skips parsing, so the callback gets null.
                if (code == 0 && info.length > 0) {
                    try {
                        UploadInfoBean bean = JSON.parseObject(info[0], UploadInfoBean.class);
                        if ("qiniu".equals(bean.getCloudtype())) {
                            strategy = new FileUploadQnImpl(bean);
                        } else if ("tx".equals(bean.getCloudtype())) {
                            strategy = new FileUploadTxImpl(bean);
                        }
                    } catch (Exception e) {
                        L.e("UploadManager", "cos info: " + e.getMessage());
                    }
                }
                if (commonCallback != null) {
                    commonCallback.callback(strategy);
                }
            }

            @Override
            public void onError() {
                // The base onError runs first, and then the callback gets null, so callers waiting
                // for a strategy are still answered.
                super.onError();
                if (commonCallback != null) {
                    commonCallback.callback(null);
                }
            }
        });
    }
}
