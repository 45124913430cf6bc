package com.obnedex.common.mob;

import com.obnedex.common.utils.ToastUtil;

/**
 * Sharing to a third-party platform. No share service is reachable here, so every request fails:
 * the user is told, and a given callback gets onError() and then onFinish().
 */
public class MobShareUtil {

    private boolean mReleased;

    public void execute(String type, ShareData data, MobCallback callback) {
        if (mReleased) {
            return;
        }
        ToastUtil.show("分享失败");
        if (callback != null) {
            callback.onError();
            callback.onFinish();
        }
    }

    public void release() {
        mReleased = true;
    }
}
