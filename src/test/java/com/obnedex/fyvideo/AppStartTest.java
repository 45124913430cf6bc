/*
 * Checks that the test Application is the one instance both app-context accessors return, and that
 * LauncherActivity, once set up, shows the app name in its label and starts MainActivity.
 */
package com.obnedex.fyvideo;

import android.content.Intent;
import android.widget.TextView;

import com.obnedex.common.CommonAppContext;
import com.obnedex.fyvideo.activity.LauncherActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndLauncherOpensMainActivity() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance());
        assertSame(AppContext.getInstance(), CommonAppContext.getInstance());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_launcher);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
        // Read right after setup with no click, so MainActivity must be started by the launcher's
        // own lifecycle.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
