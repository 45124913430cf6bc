/*
 * Implements IHttpProcessor on OkHttp. Each request method builds a request with a query string, a
 * JSON body or a multipart form, then enqueues it on one shared client that keeps cookies in a
 * persistent store. OkHttp calls back on its worker threads, where the response body is read. The
 * result is then posted through myHandler to the thread that built the processor, and deliver
 * parses the JSON with Gson into the requested class or reports a failure. Some methods send token
 * headers and check bodies for an unauthorized marker, posting LoginInvalidEvent and routing to
 * login instead of calling back. The class also holds a reachability check, a cache-forcing
 * interceptor and a TLS 1.2 helper for older API levels.
 */
package com.obnedex.common.old.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.event.LoginInvalidEvent;
import com.obnedex.common.old.http.https.HttpsUtil;
import com.obnedex.common.old.utils.ConstantUtils;
import com.obnedex.common.old.utils.LogFileUtils;
import com.obnedex.common.old.utils.LogUtils;
import com.obnedex.common.old.utils.SharePreferenceUtils;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.RouteUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.greenrobot.eventbus.EventBus;

public class OkHttpProcessor implements IHttpProcessor {

    private final String TAG = OkHttpProcessor.class.getSimpleName();
    /**
     * Timeouts are in seconds and are applied to the shared client in the constructor.
     * READ_TIMEOUT equals the 100-second read timeout that the upload methods set again on their
     * derived clients.
     */
    public static final int CONNECT_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    private boolean isNotConnectExection = true;
    private String currentDate;
    /**
     * Returns false when no network is active; otherwise it returns whether the active network
     * reports itself available. The result is boxed but is never null.
     */
    public static Boolean isNetworkReachable(Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }


    /**
     * Shared by every request method so that connections and the cookie jar are reused. The upload
     * methods derive per-call clients from it.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the Looper of the thread that runs the constructor, so the processor must be
     * created on a thread that has a Looper. Every callback posted through it runs on that thread.
     */
    private Handler myHandler;
    /**
     * Used both to serialize request maps and to parse response bodies.
     */
    private Gson mGson;


    public OkHttpProcessor() {
        // The base builder comes from HttpsUtil. CookiesManager stores cookies from every response
        // and attaches them to later requests whose URLs match.
        mOkHttpClient = HttpsUtil.createOkHttpBuilder()
                .cookieJar(new CookiesManager())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();

        myHandler = new Handler();
        mGson = new Gson();

        // Formatted once, at construction.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        currentDate = sdf.format(new Date(time));
    }




    /**
     * Sends a GET with map as query parameters plus the token headers. A 2xx body goes through
     * deliver unless it contains the unauthorized marker; other statuses and transport errors go
     * to onFailed.
     */
    @Override
    public <T> void get(String url, Map<String, Object> map, final Class<T> clazz, final ICallBack<T> callBack) {
        LogUtils.log("requestUrl=====>" + url);
        LogFileUtils.write("lyl", url);
        LogUtils.log("requestMethod=====>" + "  get");
        // HttpUrl.parse returns null for a string it cannot parse, so url must be a complete http
        // or https URL.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (map != null) {
            // Each value is cast to String, so map may hold only String values. setQueryParameter
            // replaces a parameter of the same name already in url: url ending in ?page=1 with map
            // page=2 sends page=2 only.
            for (String key : map.keySet()) {
                urlBuilder.setQueryParameter(key, (String) map.get(key));
            }
        }
        // Both token headers carry the same value, read from Utils.getToken each time a request is
        // built.
        Request.Builder builder1 = new Request.Builder().get().url(urlBuilder.build())
                .addHeader("token", Utils.getToken(CommonAppContext.getInstance()))
                .addHeader("X-App-Platform", "wxapp")
                .addHeader("X-App-Version", "4.2.60")
                .addHeader("X-Access-Token", Utils.getToken(CommonAppContext.getInstance()));
        Request request = builder1.build();
        // The callbacks below run on an OkHttp worker thread, so anything that touches callBack is
        // posted to myHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An IOException without a message makes onFailed receive null here.
                        callBack.onFailed(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // A null response ends the call without either callback being invoked.
                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                LogUtils.log("onSuccess response==" + response.toString());
                LogFileUtils.write("lyl", "onSuccess response==" + response.toString());
                // Only 2xx responses are parsed. Other statuses are logged and reported to
                // callBack through onFailed.
                if (response.isSuccessful()) {
                    // string() blocks and consumes the stream, so it runs here on the worker
                    // thread; only the finished String crosses to the handler thread.
                    final String result = response.body().string();
                    LogFileUtils.write("lyl", "onSuccess response body ==" + result);
                    LogUtils.log("onSuccess response body ==" + result);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A body containing the unauthorized marker posts
                                // LoginInvalidEvent and calls RouteUtil.forwardLogin. In that case
                                // callBack gets neither onSuccess nor onFailed.
                                if(result.contains("未授权")){
                                    EventBus.getDefault().post(new LoginInvalidEvent());
                                    RouteUtil.forwardLogin();
                                    return;
                                }
                                deliver(result, clazz, callBack);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // The unread body is closed before posting. response.message(), the HTTP
                    // reason phrase, comes from the status line and stays readable after close.
                    response.close();
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("onResponse exception ==" + response.message().toString());
                            callBack.onFailed(response.message());
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts map as JSON with a lang entry and the token headers. The body of any HTTP status is
     * passed to deliver, so a non-2xx body that parses as clazz still reaches onSuccess.
     */
    @Override
    public <T> void post(String url, Map<String, Object> map, final Class<T> clazz, final ICallBack<T> callBack) {
        try {

            LogUtils.log("requestUrl=====>" + url);
            LogUtils.log("requestMethod=====>" + "  post");
            // appendBody writes the lang entry into map itself, so map must be non-null and
            // mutable.
            RequestBody requestBody = appendBody(map);
            Request request = new Request.Builder().post(requestBody).url(url)
                    .addHeader("token", Utils.getToken(CommonAppContext.getInstance()))
                    .addHeader("X-App-Platform", "wxapp")
                    .addHeader("X-App-Version", "4.2.60")
                    .addHeader("X-Access-Token", Utils.getToken(CommonAppContext.getInstance()))
                    .build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Passes e.toString(), which includes the exception class name, whereas get
                    // passes only the message.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("onFailure e ==" + String.valueOf(e));
                            callBack.onFailed(e.toString());
                        }
                    });
                }
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response == null) {
                        LogUtils.log("onSuccess response== null");
                        return;
                    }
                    // Unlike get, there is no isSuccessful check before the body is read and
                    // handed on.
                    final String result = response.body().string();
                    LogUtils.log("onSuccess response   ==" + result);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("========================================================================================================================");
                            deliver(result, clazz, callBack);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while building or enqueuing the request, and reports
            // them to callBack.
            callBack.onFailed(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Posts map as JSON with the token headers but without the lang entry. The body is screened
     * for an HTML page and for the unauthorized marker before it is parsed inline.
     */
    @Override
    public <T> void postParamsJsonStr(String url, Map<String, Object> map, final Class<T> clazz, final ICallBack<T> callBack) {
        try {

            LogUtils.log("requestUrl=====>" + url);
            LogUtils.log("requestMethod=====>" + "  post");
            RequestBody requestBody = appendBodyJsonStr(map);
            Request request = new Request.Builder().post(requestBody).url(url)
                    .addHeader("token", Utils.getToken(CommonAppContext.getInstance()))
                    .addHeader("X-App-Platform", "wxapp")
                    .addHeader("X-App-Version", "4.2.60")
                    .addHeader("X-Access-Token", Utils.getToken(CommonAppContext.getInstance()))
                    .build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("onFailure e ==" + String.valueOf(e));
                            callBack.onFailed(e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response == null) {
                        LogUtils.log("onSuccess response== null");
                        return;
                    }
                    final String result = response.body().string();
                    LogUtils.log("onSuccess response   ==" + result);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("========================================================================================================================");
                            //  返回的是HTML错误页而不是JSON
                            if(result.contains("<!DOCTYPE HTML PUBLIC")){
                                callBack.onFailed("服务器异常");
                                return;
                            }
                            // This is checked after the HTML test, so an HTML error page is
                            // reported through onFailed even if it contains the unauthorized
                            // marker.
                            if(result.contains("未授权")){
                                EventBus.getDefault().post(new LoginInvalidEvent());
                                RouteUtil.forwardLogin();
                                return;
                            }
                            // Parsed here rather than through deliver. An exception thrown by
                            // callBack.onSuccess below is not caught and propagates on the handler
                            // thread.
                            T obj;
                            try {
                                obj = mGson.fromJson(result, clazz);
                            } catch (Exception e) {
                                callBack.onFailed("服务器异常");
                                return;
                            }
                            callBack.onSuccess(obj);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Build or enqueue errors report the fixed server-error text rather than the exception
            // text, unlike post.
            callBack.onFailed("服务器异常");
            e.printStackTrace();
        }
    }


    /**
     * Posts map as JSON without a lang entry and hands the raw body string to callBack.onSuccess,
     * whatever the status.
     */
    @Override
    public void postNotParse(String url, Map<String, Object> map, final ICallBack callBack) {
        LogUtils.log("requestUrl=====>" + url);
        LogFileUtils.write("lyl", "onSuccess response   ==" + url);
        LogUtils.log("requestMethod=====>" + "  post");
        RequestBody requestBody = appendBodyJsonStr(map);
        // Sends the session id from shared preferences in a DMMSESSIONID header instead of the
        // token headers.
        Request request = new Request.Builder().post(requestBody).url(url).addHeader("DMMSESSIONID", SharePreferenceUtils.getData(ConstantUtils.getAPPContext(), "user", "sessionId")).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("onFailure e ==" + String.valueOf(e));
                        callBack.onFailed(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                final String result = response.body().string();
                LogUtils.log("onSuccess response   ==" + result);
                LogFileUtils.write("lyl", "onSuccess response   ==" + result);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("========================================================================================================================");
                        try {
                            // The body is passed unparsed; the raw ICallBack accepts a String.
                            callBack.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Sends each map entry as a text form field, then each file as a part named files. map and
     * files must be non-null. An empty files list sends only the fields; if map is empty too,
     * builder.build() throws IllegalStateException, because OkHttp requires at least one multipart
     * part.
     */
    public <T> void UploadFile(String url, Map<String, String> map, final List<File> files, final Class<T> clazz, final ICallBack<T> callBack) {
        LogUtils.log(" requestUrl=====> " + url);
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型

        if (null != builder) {
            for (String key : map.keySet()) {
                builder.addFormDataPart(key, map.get(key));
                LogUtils.log("requestParams=====> key= " + key + "  value= " + map.get(key));
            }
        }
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                // Every file gets the same content type whatever its real type. The file is read
                // from disk when the request body is written, not at this point.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), files
                        .get(i));
                builder.addFormDataPart("files", files.get(i).getName(), fileBody);
                LogUtils.log("requestParams=====> key= " + files + "  name = " + files.get(i).getName() + "  file = " + files.get(i));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).tag(ConstantUtils.getAPPContext()).build();
        // newBuilder derives a client that shares the connection pool, dispatcher and cookie jar
        // of mOkHttpClient. Its 100-second read timeout equals READ_TIMEOUT.
        mOkHttpClient.newBuilder().readTimeout(100, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are logged and then passed to callBack through onFailed.
                Log.i("lyl", "onFailure " + e.getMessage());
                postFailed(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                // As in post, the body of any HTTP status is read and passed to deliver.
                final String result = response.body().string();
                LogUtils.log("onSuccess response   ==" + result);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("========================================================================================================================");
                        deliver(result, clazz, callBack);
                    }
                });
            }
        });


    }


    /**
     * Sends one file with fixed form fields and the stored session id, then passes the body of any
     * status to deliver. file must be non-null.
     */
    @Override
    public <T> void UploadOneFile(String url, File file, final Class<T> clazz, final ICallBack<T> callBack) {
        LogUtils.log(" requestUrl=====> " + url);
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
        if (null != builder) {
            // HashMap iteration order is unspecified, so the order of these field parts in the
            // body can vary between runs.
            Map<String, String> map = new HashMap<>();
            map.put("source", "13000000000");
            map.put("requestNo", "13000000000");//请求号
            // The time of this call.
            map.put("requestTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));//请求时间
            // The session id travels as a form field here rather than as a header.
            map.put("sessionId", SharePreferenceUtils.getData(ConstantUtils.getAPPContext(), "user", "sessionId"));
            for (String key : map.keySet()) {
                builder.addFormDataPart(key, map.get(key));
            }
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file);
        // Exactly one file part follows the fields, under the name files.
        builder.addFormDataPart("files", file.getName(), fileBody);
        Request request = new Request.Builder().url(url).post(builder.build()).tag(ConstantUtils.getAPPContext()).build();
        mOkHttpClient.newBuilder().readTimeout(100, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lyl", "onFailure " + e.getMessage());
                postFailed(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                final String result = response.body().string();
                LogUtils.log("onSuccess response   ==" + result);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("========================================================================================================================");
                        deliver(result, clazz, callBack);
                    }
                });
            }
        });
    }


    /************************************************************
     *                            图片
     **********************************************************/
    @Override
    public void getPic(String url, Map<String, Object> map, final ICallBackPic callBack, final String action) {

        // Posts map as JSON with a lang entry and no auth headers. On a 2xx status, the raw body
        // bytes and action go to callBack.onSuccess. Transport failures and other statuses are
        // only logged, so callBack is not called in those cases.
        LogUtils.log("requestUrl=====>" + url);
        LogUtils.log("requestMethod=====>" + "  post");
        RequestBody requestBody = appendBody(map);
        Request request = new Request.Builder().post(requestBody).url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("onFailure e ==" + String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                if (response.isSuccessful()) {
                    // bytes() loads the whole body into memory before it is posted.
                    final byte[] result = response.body().bytes();
                    LogUtils.log("onSuccess result==" + result);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result, action);
                        }
                    });

                } else {
                    response.close();
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.log("onResponse exception ==" + response.message().toString());
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求文件，只记录响应
     */
    @Override
    public void getDownFile(String url, Map<String, Object> map, final ICallBackPic pic, final String action) {
        // Sends a plain GET to url with no headers. The response is only logged and closed with
        // its body unread, and no callback is invoked.
        LogUtils.log("requestUrl=====>" + url);
        LogUtils.log("requestMethod=====>" + "  get");
        Request.Builder builder1 = new Request.Builder().get().url(url);
        Request request = builder1.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("onFailure e ==" + String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response == null) {
                    Log.d(TAG, "onSuccess response== null");
                    return;
                }
                Log.d(TAG, "onSuccess response==" + response.toString());
                // Closing the response releases its connection back to the pool.
                response.close();
            }
        });
    }




    /**
     * 文件上传
     */
    @Override
    public <T> void UploadFile(String url, final List<File> files, final Class<T> clazz, final ICallBack<T> callBack) {
        // Only file parts and one token header are sent. files must be non-null, and an empty list
        // makes builder.build() throw IllegalStateException, because a multipart body needs at
        // least one part.
        LogUtils.log(" requestUrl=====> " + url);
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
        for (int i = 0; i < files.size(); i++) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), files.get(i));
            builder.addFormDataPart("files", files.get(i).getName(), fileBody);
        }
        Request request = new Request.Builder().addHeader("token", Utils.getToken(CommonAppContext.getInstance()))
                .url(url).post(builder.build()).tag(ConstantUtils.getAPPContext()).build();
        // Failures reach callBack through postFailed; responses of any status go to deliver.
        mOkHttpClient.newBuilder().readTimeout(100, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("lyl", "onFailure " + e.getMessage());
                postFailed(callBack, e.toString());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response == null) {
                    LogUtils.log("onSuccess response== null");
                    return;
                }
                final String result = response.body().string();
                LogUtils.log("onSuccess response   ==" + result);
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("========================================================================================================================");
                        deliver(result, clazz, callBack);
                    }
                });
            }
        });
    }

    /**
     * On the main thread: result parsed into clazz goes to onSuccess; a body that does not parse
     * goes to onFailed. An exception thrown by callBack itself is printed.
     */
    private <T> void deliver(String result, Class<T> clazz, ICallBack<T> callBack) {
        T obj;
        try {
            // Gson returns null for an empty body, and that null is still passed to onSuccess.
            obj = mGson.fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed("服务器异常");
            return;
        }
        try {
            // Kept in its own try so that an exception from the caller's code is not reported back
            // through onFailed as a parse failure.
            callBack.onSuccess(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hands message to callBack.onFailed on the main thread. */
    private void postFailed(final ICallBack<?> callBack, final String message) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(message);
            }
        });
    }

    /**
     * Bridges OkHttp's cookie handling to PersistentCookieStore, so cookies set by one response
     * are sent on later requests to matching URLs.
     */
    private static class CookiesManager implements CookieJar {
        /**
         * Created from the application context when the CookiesManager, and so the processor, is
         * constructed.
         */
        private final PersistentCookieStore cookieStore = new PersistentCookieStore(ConstantUtils.getAPPContext());

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            LogUtils.log("CookiesManager saveFromResponse  " + cookies.size());
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    LogUtils.log("CookiesManager saveFromResponse  " + item);

                    // Each cookie is stored against the URL of the response that set it.
                    cookieStore.add(url, item);
                }
            }else{
                LogUtils.log("CookiesManager saveFromResponse  cookie为null");
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Whatever the store returns for url is attached to the request; an empty list adds no
            // Cookie header.
            List<Cookie> cookies = cookieStore.get(url);
            if (cookies.size() < 1) {
                LogUtils.log("CookiesManager loadForRequest  cookies为null");
            }

            return cookies;
        }

    }

    /**
     * 添加拦截器处理用户感兴趣信息
     */
    private static class MyIntercepter implements Interceptor {
        /**
         * Serves requests only from cache when no network is reachable, then logs the URL, method
         * and form fields of the request.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The URL is rebuilt with its own scheme and host, so the request still goes to the
            // same address.
            HttpUrl.Builder urlBuilder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
            request = request.newBuilder().method(request.method(), request.body()).url(urlBuilder.build()).build();
            // When offline, FORCE_CACHE makes OkHttp answer only from its cache, returning a 504
            // response when nothing is cached. A toast is shown as well.
            if (!OkHttpProcessor.isNetworkReachable(ConstantUtils.getAPPContext())) {
                Toast.makeText(ConstantUtils.getAPPContext(), "暂无网络", Toast.LENGTH_SHORT).show();
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (OkHttpProcessor.isNetworkReachable(ConstantUtils.getAPPContext())) {
                int maxAge = 60 * 60;//有网是设置缓存超时时间1个小时
                String cacheControl = "public, max-age=" + maxAge;
                response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build();

            } else {//没有网络的时候
                int maxStale = 60 * 60 * 24 * 28;//没网设置超时28天
                String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build();

            }

            String requestUrl = request.url().toString();
            String requestMethod = request.method();
            RequestBody body = request.body();

            String queryParams = (null == body ? "{}" : body.toString());

            LogUtils.log("requestUrl=====>" + requestUrl);
            LogUtils.log("requestMethod=====>" + requestMethod);

            // Requests through this interceptor must carry a non-null FormBody for the size and
            // field calls below.
            FormBody formBody = (FormBody) body;

            // Fields are logged only when there are at least two, so a form with a single field
            // logs none.
            if (formBody.size() > 1) {

                for (int i = 0; i < formBody.size(); i++) {

                    LogUtils.log("requestParams=====> key= " + formBody.encodedName(i) + "  value= " + formBody.encodedValue(i));

                }
            }

            return response;

        }

    }

    private RequestBody appendBody(Map<String, Object> map) {
        // The stored language picks the lang value: english gives en_US, chinese gives zh_CN, and
        // any other value adds no lang entry.
        String lang = SharePreferenceUtils.getData(ConstantUtils.getAPPContext(), "langue", "langue_type");
        switch (lang) {
            case "english": {
                // Written into the caller's map, so the entry stays in map after the call.
                map.put("lang", "en_US");
            }
            break;
            case "chinese": {
                map.put("lang", "zh_CN");
            }
            break;
            default: {
            }
        }
        // Gson writes the map as a JSON object. For example, a map with user "a" and chinese
        // selected gives an object holding "user":"a" and "lang":"zh_CN".
        String queryParams = mGson.toJson(map);

        LogUtils.log("requestParams " + queryParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), queryParams);
    }

    private RequestBody appendBodyJsonStr(Map<String, Object> map) {

        // Same JSON encoding as appendBody, but map is left unchanged. A null map serializes to
        // the text null.
        String queryParams = mGson.toJson(map);
        LogUtils.log("requestParams " + queryParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), queryParams);
    }

    /**
     * Acts only on API levels 16 through 21, where it installs a TLS 1.2 socket factory and
     * connection specs. On other levels client is returned untouched.
     */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the platform default key managers, trust managers and
                // random source.
                sc.init(null, null, null);
                client.sslSocketFactory(sc.getSocketFactory());
                // The list holds a TLS 1.2-only spec, the broader compatible TLS spec and
                // CLEARTEXT, so plain http URLs remain allowed.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);
            } catch (Exception e) {
                // On failure the error is logged, and client is returned with only the settings
                // applied before the exception.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }

        return client;
    }
}
