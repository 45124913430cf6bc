package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account steps the job tests share: fresh phone numbers, guarded buttons, SMS codes, another device. */
final class AccountScreens {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000) * 1000);

    private AccountScreens() {
    }

    /** A phone number no seed user holds. */
    static String freshPhone() {
        return String.format("1397%07d", SEQ.incrementAndGet());
    }

    /** Clicks after a pause (some buttons drop taps within 2 s of the last); callers wait for what follows. */
    static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps id and waits for the screen to tell the user message. */
    static void expect(Activity activity, int id, String message) {
        ShadowToast.reset();
        tap(activity, id);
        waitFor(() -> message.equals(toast()));
    }

    /** Sends a code from sendId, waits until the screen says it went, and types the code the server "sent". */
    static void sendAndTypeCode(Activity activity, int sendId, int codeField, String phone) {
        expect(activity, sendId, "验证码发送成功");
        type(activity, codeField, ReplacementServer.lastSmsCode(phone));
    }

    /** Registers phone with password through the login screen's register link; returns the login screen. */
    static NewLoginActivity register(String phone, String pwd) throws Exception {
        NewLoginActivity start = open(NewLoginActivity.class);
        tap(start, R.id.tv_register);
        Activity reg = next(start);
        type(reg, R.id.ed_login_phone, phone);
        sendAndTypeCode(reg, R.id.tv_get_verification_code, R.id.ed_login_verification, phone);
        type(reg, R.id.ed_invitation_code, "FY1001");
        tap(reg, R.id.tv_register);
        waitFor(reg::isFinishing);
        Activity set = next(reg);
        type(set, R.id.ed_register_password, pwd);
        type(set, R.id.ed_repeat_pws, pwd);
        tap(set, R.id.tv_commit);
        waitFor(set::isFinishing);
        // registering does not log in: the app's first call without a session opens login
        return opened(NewLoginActivity.class);
    }

    /** Waits until the app opens an activity of cls (from anywhere) and opens it. */
    static <T extends Activity> T opened(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return open(cls, found[0]);
    }

    /** Logs in on the password login screen and waits until it closes. */
    static void logIn(Activity login, String phone, String pwd) {
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_password, pwd);
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(CommonAppConfig.getInstance().isLogin());
    }

    /** Taps the item at index of the bottom list dialog showing now. */
    static void dialogItem(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(R.id.container)).getChildAt(index).performClick();
    }

    /** The account signs in somewhere else (another phone, imsi; "" for a web sign-in). */
    static String loginElsewhere(String mobile, String pwd, String imsi) throws Exception {
        String json = String.format("{\"mobile\":\"%s\",\"loginPwd\":\"%s\",\"imsi\":\"%s\"}", mobile, pwd, imsi);
        Request request = new Request.Builder().url("https://" + ReplacementServer.WAP_HOST + "/wap/user/loginByPwd")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build().newCall(request).execute().body().string();
    }
}
