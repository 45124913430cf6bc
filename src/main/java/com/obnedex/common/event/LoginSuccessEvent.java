package com.obnedex.common.event;

/**
 * Posted after a login; isReg is true when the login created the account.
 */
public class LoginSuccessEvent {

    private String mUid;
    private boolean mIsReg;

    public LoginSuccessEvent(String uid, boolean isReg) {
        mUid = uid;
        mIsReg = isReg;
    }

    public boolean isReg() {
        return mIsReg;
    }
}
