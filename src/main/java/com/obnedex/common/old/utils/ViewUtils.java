/*
 * Reads sizes from the context's display metrics. dp2px adds 0.5 before truncating, so 10dp at
 * density 1.5 gives 15, and 3dp gives 5 (4.5 + 0.5).
 */
package com.obnedex.common.old.utils;

import android.content.Context;

public class ViewUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
