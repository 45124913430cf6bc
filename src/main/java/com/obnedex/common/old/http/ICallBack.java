/*
 * Two-outcome callback: a parsed T on success, an error message string on failure.
 */
package com.obnedex.common.old.http;

public interface ICallBack<T> {
    void onSuccess(T beanNew);

    void onFailed(String err);

}
