/*
 * Builds requests from a single instance. GET requests go to the Appapi entry point with the
 * operation name in the service param. POST requests go to the shop base url with the stored
 * access token in headers. Callers add params and execute, and the tag they pass lets cancel()
 * abort every request that shares it.
 */
package com.obnedex.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.utils.Utils;

/**
 * Appapi requests go to CommonAppConfig.HOST + "/appapi/" with the operation in the "service"
 * param; shop posts go to HttpConstant.PHP_SHOP_URL + route. Requests are tagged for cancel().
 */
public class HttpClient {

    private static final String APPAPI_PATH = "/appapi/";
    private static HttpClient sInstance;
    private String mUrl;

    private HttpClient() {
        mUrl = CommonAppConfig.HOST + APPAPI_PATH;
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    public GetRequest<String> get(String serviceName, String tag) {
        return OkGo.<String>get(mUrl)
                .headers("Connection", "keep-alive")
                .tag(tag)
                .params("service", serviceName);
    }

    public PostRequest<String> postForShop(String route, String tag) {
        // Fetched each time a shop request is built, not stored in the client.
        String token = Utils.getToken(CommonAppContext.sInstance);
        return OkGo.<String>post(HttpConstant.PHP_SHOP_URL + route)
                .headers("X-Access-Token", token)
                .headers("X-App-Platform", "wxapp")
                .headers("X-App-Version", "4.2.60")
                .tag(tag);
    }

    /**
     * Cancels every queued or running OkGo request that carries this tag, whether it is an Appapi
     * GET or a shop POST.
     */
    public void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
