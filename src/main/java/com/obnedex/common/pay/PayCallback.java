/*
 * Reports a payment's outcome through two no-argument methods, one for success and one for
 * failure.
 */
package com.obnedex.common.pay;

public interface PayCallback {

    void onSuccess();

    void onFailed();
}
