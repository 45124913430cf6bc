package com.obnedex.common.old.http.https;

import com.obnedex.common.old.http.OkHttpProcessor;

import okhttp3.OkHttpClient;

/**
 * The shared client's builder. TLS uses the platform's default trust store; on API 16-21 TLS 1.2
 * is switched on.
 */
public class HttpsUtil {

    public static OkHttpClient.Builder createOkHttpBuilder() {
        return OkHttpProcessor.enableTls12OnPreLollipop(new OkHttpClient.Builder());
    }
}
