/*
 * Declares callback-style HTTP operations that all return void, so implementations must deliver
 * each outcome through the passed ICallBack or ICallBackPic; the generic methods also take a
 * Class<T> tying the callback's type to the expected result.
 */
package com.obnedex.common.old.http;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IHttpProcessor {

    /**
     * get请求
     *
     * @param url
     * @param params
     */
    <T> void get(String url, Map<String, Object> params, Class<T> clazz, ICallBack<T> iCallBack);

    /**
     * post请求
     *
     * @param url
     * @param params
     */
    <T> void post(String url, Map<String, Object> params, Class<T> clazz, ICallBack<T> iCallBack);

    <T> void postParamsJsonStr(String url, Map<String, Object> params, Class<T> clazz, ICallBack<T> iCallBack);

    /**
     * Unlike the generic methods, takes no Class argument and reports through ICallBackPic, with
     * an extra path string.
     */
    void getPic(String url, Map<String, Object> params, ICallBackPic iCallBack, String path);

    /**
     * Uses a raw ICallBack and no Class, so no result type is bound.
     */
    void postNotParse(String url, Map<String, Object> params, ICallBack iCallBack);

    <T> void UploadOneFile(String url, File files, Class<T> clazz, ICallBack<T> iCallBack);

    <T> void UploadFile(String url, List<File> files, Class<T> clazz, ICallBack<T> iCallBack);

    void getDownFile(String url, Map<String, Object> params, ICallBackPic iCallBack, String path);


}
