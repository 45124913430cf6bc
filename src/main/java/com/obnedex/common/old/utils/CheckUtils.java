package com.obnedex.common.old.utils;

import android.os.SystemClock;
import android.text.TextUtils;

public class CheckUtils {

    private static long sLastClickTime;

    /**
     * True when the previous call was less than interval ms ago; only calls that return false
     * start a new interval.
     */
    public static synchronized boolean isFastClicking(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Null, empty and the text "null" count as no value.
     */
    public static boolean isNotNull(String str) {
        return !TextUtils.isEmpty(str) && !"null".equals(str);
    }
}
