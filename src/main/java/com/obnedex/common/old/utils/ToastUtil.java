package com.obnedex.common.old.utils;

import android.app.Application;
import android.text.TextUtils;

/**
 * The old API of the app's toast; it shows through com.obnedex.common.utils.ToastUtil.
 */
public class ToastUtil {

    public static void init(Application application) {
        ConstantUtils.init(application);
    }

    public static void initToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            com.obnedex.common.utils.ToastUtil.show(msg);
        }
    }
}
