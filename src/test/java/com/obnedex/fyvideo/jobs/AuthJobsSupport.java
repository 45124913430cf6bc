package com.obnedex.fyvideo.jobs;

import android.app.Dialog;
import android.view.View;

import com.obnedex.common.CommonAppContext;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.utils.Utils;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;

/** Set-up the auth job tests need that belongs to other jobs: a new account, a signed quick-pay card. */
final class AuthJobsSupport {

    static final String PWD = "abc123";

    private AuthJobsSupport() {
    }

    /** Registers a new account (SMS code, then password) and returns its mobile. */
    static String newUser() throws Exception {
        ReplacementServer.start();
        String m = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        post("/wap/user/getVerify", "{\"mobile\":\"" + m + "\",\"trade\":\"BT010\"}");
        post("/wap/user/verify", "{\"mobile\":\"" + m + "\",\"trade\":\"BT010\",\"verifyCode\":\""
                + ReplacementServer.lastSmsCode(m) + "\"}");
        post("/wap/user/registerAddLoginPwd", "{\"mobile\":\"" + m + "\",\"loginPwd\":\"" + PWD + "\"}");
        return m;
    }

    /** Signs a quick-pay card for the logged-in user, its SMS going to mobile. */
    static void signCard(String mobile) throws Exception {
        JSONObject o = post("/wap/quickPay/quickSign", "{\"bankCode\":\"ICBC\",\"cardNo\":\"6222020200112233445\",\"mobile\":\""
                + mobile + "\",\"userName\":\"张三\",\"idCard\":\"110101199003070018\"}");
        post("/wap/quickPay/quickSignSmsOk", "{\"orderNo\":\"" + o.getJSONObject("data").getString("orderNo")
                + "\",\"verifyCode\":\"" + ReplacementServer.lastSmsCode(mobile) + "\"}");
    }

    private static JSONObject post(String path, String json) throws Exception {
        Request req = new Request.Builder().url(HttpConstant.getMainHost() + path)
                .addHeader("token", "" + Utils.getToken(CommonAppContext.getInstance()))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        JSONObject o = new JSONObject(new OkHttpClient().newCall(req).execute().body().string());
        assertEquals(o.toString(), "200", o.getString("errCode"));
        return o;
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.findViewById(id);
        v.performClick();
    }
}
