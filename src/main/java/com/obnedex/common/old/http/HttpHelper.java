/*
 * Forwards each HTTP call to one IHttpProcessor held in a static field, so callers stay the same
 * whatever processor is installed. init must run before the first request, because each method
 * dereferences the processor directly and a call made earlier throws a NullPointerException.
 * getInstance hands out a wrapper with no state of its own. Results and errors come back through
 * the ICallBack or ICallBackPic passed in, never as a return value.
 */
package com.obnedex.common.old.http;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * http请求
 */
public class HttpHelper implements IHttpProcessor {

    private static HttpHelper instance;
    /**
     * Static and separate from the singleton instance, so init may be called before or after
     * getInstance, and a later init replaces the processor for every caller.
     */
    private static IHttpProcessor mIHttpProcessor;

    private HttpHelper() {
    }

    /**
     * Creates the wrapper on the first call and returns that same object afterwards.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public static void init(IHttpProcessor httpProcessor) {
        mIHttpProcessor = httpProcessor;
    }


    @Override
    public <T> void get(String url, Map<String, Object> params, Class<T> cla, final ICallBack<T> callback) {
        // Each override passes its arguments through unchanged, so URL building, parsing into cla
        // and callback threading all depend on the installed processor.
        mIHttpProcessor.get(url, params, cla, callback);
    }

    @Override
    public <T> void post(String url, Map<String, Object> params, Class<T> cla, ICallBack<T> callback) {
        mIHttpProcessor.post(url, params, cla, callback);
    }

    @Override
    public <T> void postParamsJsonStr(String url, Map<String, Object> params, Class<T> cla, ICallBack<T> callback) {
        mIHttpProcessor.postParamsJsonStr(url, params, cla, callback);
    }

    @Override
    public void postNotParse(String url, Map<String, Object> params, ICallBack callback) {
        mIHttpProcessor.postNotParse(url, params, callback);
    }

    @Override
    public void getPic(String url, Map<String, Object> params, ICallBackPic callback, String st) {
        mIHttpProcessor.getPic(url, params, callback, st);
    }

    @Override
    public void getDownFile(String url, Map<String, Object> params, ICallBackPic callback, String st) {
        mIHttpProcessor.getDownFile(url, params, callback, st);
    }

    @Override
    public <T> void UploadOneFile(String url, File file, Class<T> cla, final ICallBack<T> callback) {
        mIHttpProcessor.UploadOneFile(url, file, cla, callback);
    }

    @Override
    public <T> void UploadFile(String url, List<File> tFileList, Class<T> cla, final ICallBack<T> callback) {
        mIHttpProcessor.UploadFile(url, tFileList, cla, callback);
    }
}
