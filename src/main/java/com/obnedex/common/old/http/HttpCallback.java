/*
 * Abstract ICallBack base; subclasses must supply onSuccess and onFailed.
 */
package com.obnedex.common.old.http;

public abstract class HttpCallback<Result> implements ICallBack {
}
