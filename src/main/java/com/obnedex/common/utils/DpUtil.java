/*
 * Rounds the same way as ViewUtils.dp2px, but always uses CommonAppContext's resources.
 */
package com.obnedex.common.utils;

import com.obnedex.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(int dp) {
        return (int) (dp * CommonAppContext.sInstance.getResources().getDisplayMetrics().density + 0.5f);
    }
}
