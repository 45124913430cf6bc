package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Reading and tapping rows of lists, for the shop job tests. */
final class ShopScreens {

    private ShopScreens() {
    }

    /**
     * Logs a seed user in afresh: CommonAppConfig outlives a test and would report the last
     * test's session as logged in before this login has answered; the double-tap guards keep the
     * last test's tap time while the clock starts afresh; ARouter keeps the first test's application
     * to start routed screens from. A new process has none of these.
     */
    static void login() throws Exception {
        login("13800000001");
    }

    static void login(String mobile) throws Exception {
        Screens.login(mobile, "abc123");
    }

    /** The texts shown in a view and everything under it. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether an image under the view shows a loaded picture. */
    static boolean pictured(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pictured(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out and returns the row showing the given text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view with the given id inside the row showing the text. */
    static void tap(RecyclerView list, String text, int id) {
        row(list, text).findViewById(id).performClick();
        Screens.settle();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void result(Activity child, Activity parent) {
        org.robolectric.shadows.ShadowActivity c = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        Screens.settle();
    }

    /** The app's own screen opened last from the given one or the application (routes), skipping system ones. */
    static Activity next(Activity from) throws Exception {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            return Screens.next(from);
        }
        return Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The screen a route (ARouter) opened last. */
    static Activity routed() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + texts(list));
        }
        row.performClick();
        Screens.settle();
    }
}
