package com.obnedex.common.mob;

/**
 * Third-party sign-in. No sign-in service is reachable here, so every request ends in onError()
 * and then onFinish(), with no account data.
 */
public class MobLoginUtil {

    private boolean mReleased;

    public void execute(String type, MobCallback callback) {
        if (mReleased || callback == null) {
            return;
        }
        callback.onError();
        callback.onFinish();
    }

    public void release() {
        mReleased = true;
    }
}
