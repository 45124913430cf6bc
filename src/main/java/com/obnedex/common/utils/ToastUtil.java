/*
 * show(int) resolves the text through WordUtil and falls into show(String). That method drops
 * empty text and either shows the toast directly on the main thread or posts it there through a
 * static main-looper Handler.
 */
package com.obnedex.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnedex.common.CommonAppContext;

/**
 * Short toasts with the application context, shown on the main thread whatever thread calls.
 */
public class ToastUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    public static void show(final String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Calls from other threads, such as a worker thread with no looper, are posted to the main
        // thread instead of creating the Toast in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
