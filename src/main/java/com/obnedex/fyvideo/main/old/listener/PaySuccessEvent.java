/*
 * Wraps a single payment-result flag. The field is public, so callers can read or set it directly
 * as well as through the accessors.
 */
package com.obnedex.fyvideo.main.old.listener;

public class PaySuccessEvent {
    public boolean isPaySuccess;

    public PaySuccessEvent(boolean isPaySuccess){
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
