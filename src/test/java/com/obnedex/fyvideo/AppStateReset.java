package com.obnedex.fyvideo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test gets a new Application and a clock that starts again, but statics outlive them in a reused
 * sandbox: mark ARouter uninitialised, so that the new Application's ARouter.init takes the new context
 * and main looper; forget the last click time of the fast-click guards and the login state kept in memory,
 * and start a new EventBus, so that no screen of an earlier test still hears events.
 */
public class AppStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        set("com.obnedex.common.old.utils.CheckUtils", "sLastClickTime", 0L);
        set("com.obnedex.fyvideo.main.old.utils.CheckUtils", "sLastClickTime", -1L);
        set("com.obnedex.common.CommonAppConfig", "sInstance", null);
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
