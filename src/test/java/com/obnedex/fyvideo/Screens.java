package com.obnedex.fyvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests do as a user: open screens, type, click, wait for the server, read. */
public final class Screens {

    /** The screens opened since the last login, which a new login screen covers (pauses), as on a device. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    public static void server() {
        ReplacementServer.start();
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets pending answers arrive for a while. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        settle();
        return controller.get();
    }

    /** Opens the next screen the given activity started (permission requests aside). */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } while (intent != null && intent.getComponent() == null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Destroys the opened screens that have finished, as a device does. */
    public static void destroyFinished() {
        for (ActivityController<?> c : OPENED) {
            if (c.get().getApplication() == RuntimeEnvironment.getApplication() && c.get().isFinishing() && !c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
        settle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Logs in on the login screen as a user does; seed users are in stubs/server/data/users.json. */
    public static void login(String mobile, String password) {
        server();
        for (ActivityController<?> c : OPENED) {
            if (c.get().getApplication() == RuntimeEnvironment.getApplication()) {
                c.pause(); // so that no screen of the account before asks the server meanwhile (a chat polls)
            }
        }
        OPENED.clear();
        CommonAppConfig.getInstance().clearLoginInfo(); // wait for this login, not an earlier one
        NewLoginActivity login = open(NewLoginActivity.class);
        type(login, R.id.ed_login_phone, mobile);
        type(login, R.id.ed_login_password, password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the button ignores taps 2 s apart
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> CommonAppConfig.getInstance().isLogin());
        settle();
    }
}
