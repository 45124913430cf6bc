package com.obnedex.common.old.utils;

import android.app.Application;
import android.content.Context;

import com.obnedex.common.CommonAppContext;

public class ConstantUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * The Application given to init, or the app's CommonAppContext before that.
     */
    public static Context getAPPContext() {
        return sApplication != null ? sApplication : CommonAppContext.sInstance;
    }
}
