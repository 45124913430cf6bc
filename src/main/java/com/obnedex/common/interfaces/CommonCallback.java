/*
 * Single-method callback that hands a result of type T back.
 */
package com.obnedex.common.interfaces;

public interface CommonCallback<T> {

    void callback(T bean);
}
