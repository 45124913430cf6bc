package com.obnedex.fyvideo.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.obnedex.common.CommonAppContext;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    static JSONObject post(String path, String json) throws Exception {
        Request req = new Request.Builder().url(HttpConstant.getMainHost() + path)
                .addHeader("token", "" + Utils.getToken(CommonAppContext.getInstance()))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        JSONObject o = new JSONObject(new OkHttpClient().newCall(req).execute().body().string());
        assertEquals(o.toString(), "200", o.getString("errCode"));
        return o;
    }

    /** Takes a photo for the slot behind the given button: the picker's camera item, then the camera's picture. */
    static void photo(Activity a, int button) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Screens.click(a, button);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container)).getChildAt(0).performClick();
        Screens.settle();
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picture));
        Screens.settle();
    }

    /** The message of the dialog shown last, if it is showing and has one. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.findViewById(id);
        v.performClick();
    }
}
