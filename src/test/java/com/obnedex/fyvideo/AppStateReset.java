package com.obnedex.fyvideo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test gets a new Application and a clock that starts again, but statics outlive them in a reused
 * sandbox: mark ARouter uninitialised, so that the new Application's ARouter.init takes the new context
 * and main looper, and forget the last click time of the fast-click guards.
 */
public class AppStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        set("com.obnedex.common.old.utils.CheckUtils", "sLastClickTime", 0L);
        set("com.obnedex.fyvideo.main.old.utils.CheckUtils", "sLastClickTime", -1L);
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
