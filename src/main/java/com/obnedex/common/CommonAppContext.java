package com.obnedex.common;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnedex.common.old.http.BaseAppDeletage;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.OkHttpProcessor;

public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;

    /**
     * Route groups written by the ARouter compiler. ARouter.init finds them by scanning dex files,
     * which finds nothing when no dex is installed, so each is also added by hand.
     */
    private static final String[] ROUTE_GROUPS = {"app", "jpush", "main", "video"};

    public static CommonAppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        HttpHelper.init(new OkHttpProcessor());
        new BaseAppDeletage(this).onCreate();
        ARouter.init(this);
        for (String group : ROUTE_GROUPS) {
            try {
                Class<?> cls = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
                ARouter.getInstance().addRouteGroup((IRouteGroup) cls.getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
