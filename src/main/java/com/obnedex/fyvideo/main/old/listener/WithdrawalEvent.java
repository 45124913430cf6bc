package com.obnedex.fyvideo.main.old.listener;

/**
 * Posted after a withdrawal request; isSuccess tells the details screen to reload.
 */
public class WithdrawalEvent {

    public boolean isSuccess;

    public WithdrawalEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
