// Stand-in for the Tencent COS XML SDK: uploads with a signed HTTP PUT to https://<bucket>.cos.<region>.myqcloud.com/<key> (host overridable by -Dcos.host).
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlService {
    private final CosXmlServiceConfig mConfig;
    private final QCloudCredentialProvider mProvider;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mReleased;

    /**
     * The context is not used here.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider provider) {
        this.mConfig = config;
        this.mProvider = provider;
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        String override = System.getProperty("cos.host");
        final String host = override != null && !override.isEmpty() ? override
                : request.getBucket() + ".cos." + mConfig.region + ".myqcloud.com";
        final File file = new File(request.getSrcPath());
        // The URL is always HTTPS here, while the SDK's service config can also choose HTTP.
        Request.Builder builder = new Request.Builder()
                .url("https://" + host + request.getCosPath())
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        try {
            QCloudCredentials credentials = mProvider.getCredentials();
            builder.header("Authorization", sign(credentials, "put", request.getCosPath()));
            if (credentials instanceof SessionQCloudCredentials) {
                builder.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
        } catch (Exception e) {
            deliver(request, listener, null, new CosXmlClientException("cannot sign", e), null);
            return;
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(request, listener, null, new CosXmlClientException(e.getMessage(), e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                // The error carries no COS error code or request id from the response body, unlike
                // the SDK's service exception, which parses them.
                if (code / 100 != 2) {
                    deliver(request, listener, null, null, new CosXmlServiceException("HTTP " + code));
                    return;
                }
                // Progress is reported once, after the upload, with the whole file length as both
                // values, while the SDK reports progress as bytes are sent.
                if (request.getProgressListener() != null && file.length() > 0) {
                    request.getProgressListener().onProgress(file.length(), file.length());
                }
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = host + request.getCosPath();
                deliver(request, listener, result, null, null);
            }
        });
    }

    private void deliver(final PutObjectRequest request, final CosXmlResultListener listener, final CosXmlResult result,
                         final CosXmlClientException clientException, final CosXmlServiceException serviceException) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(request, result);
                } else {
                    listener.onFail(request, clientException, serviceException);
                }
            }
        });
    }

    public void release() {
        mReleased = true;
        mClient.dispatcher().cancelAll();
    }

    // COS XML request signature (HMAC-SHA1) over the method and path, valid until the credentials expire (else an hour), no headers or parameters signed.
    private static String sign(QCloudCredentials credentials, String method, String path) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long end = credentials instanceof SessionQCloudCredentials ? ((SessionQCloudCredentials) credentials).getExpiredTime() : 0;
        String keyTime = now + ";" + (end > now ? end : now + 3600);
        String signKey = hex(hmac(credentials.getSecretKey(), keyTime));
        String httpString = method + "\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes("UTF-8"))) + "\n";
        return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId() + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + hex(hmac(signKey, stringToSign));
    }

    private static byte[] hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return mac.doFinal(data.getBytes("UTF-8"));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
