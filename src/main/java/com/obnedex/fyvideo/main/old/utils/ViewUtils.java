/*
 * Converts between dp and px using the screen density, and reports the screen size in pixels.
 */
package com.obnedex.fyvideo.main.old.utils;

import android.content.Context;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive value, e.g. dp 10.3 at density 3: 30.9
        // + 0.5 = 31.4, giving 31.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(Context context, int px) {
        // Same rounding, e.g. px 100 at density 2.75: 36.36 + 0.5 gives 36.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        // The display metrics follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
