/*
 * Callback pair reporting either a typed response or an error string.
 */
package com.obnedex.common.old.http;

public interface MyListener<T> {
    void onSuccess(T response);

    void onError(String error);
}
