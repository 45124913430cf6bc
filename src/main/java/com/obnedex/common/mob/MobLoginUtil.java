package com.obnedex.common.mob;

import com.obnedex.common.old.utils.Utils;

/**
 * Third-party sign-in. A stand-in for the sign-in service, which is not reachable here: every request
 * hands back a plain account for the chosen platform ("qq" or "wx"), its open id made from the
 * platform and this device, a plain nickname and no avatar, through onSuccess() and then onFinish().
 */
public class MobLoginUtil {

    private boolean mReleased;

    public void execute(String type, MobCallback callback) {
        if (mReleased || callback == null) {
            return;
        }
        String nickName = "qq".equals(type) ? "QQ用户" : "微信用户";
        callback.onSuccess(new LoginData(type, type + "-" + Utils.getMacAddress(), nickName, ""));
        callback.onFinish();
    }

    public void release() {
        mReleased = true;
    }
}
