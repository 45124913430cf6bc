/*
 * Writes debug lines to logcat under one tag; a null message is logged as "null".
 */
package com.obnedex.fyvideo.main.old.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "fyvideo";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
