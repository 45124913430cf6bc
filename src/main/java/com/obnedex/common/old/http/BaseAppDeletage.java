/*
 * Keeps the Application given at construction; onCreate then initialises ConstantUtils and
 * ToastUtil with it, in that order.
 */
package com.obnedex.common.old.http;

import android.app.Application;

import com.obnedex.common.old.utils.ConstantUtils;
import com.obnedex.common.old.utils.ToastUtil;

public class BaseAppDeletage {

    private Application mApplication;

    public BaseAppDeletage(Application application) {
        mApplication = application;
    }

    public void onCreate() {
        ConstantUtils.init(mApplication);
        ToastUtil.init(mApplication);
    }
}
