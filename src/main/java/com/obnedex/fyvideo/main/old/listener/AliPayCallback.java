/*
 * Lets a caller learn whether a payment succeeded, was cancelled or failed.
 */
package com.obnedex.fyvideo.main.old.listener;

//支付宝支付回调
public interface AliPayCallback {
    void onSuccess();
    void onCancel();
    void onFailed();
}
