/*
 * Resolves string resources through the application context, so no activity is needed.
 */
package com.obnedex.common.utils;

import com.obnedex.common.CommonAppContext;

public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.sInstance.getString(res);
    }
}
