/*
 * Runs the app outside a device. main hands the PNG path into the sandbox through a system
 * property and runs the one test with JUnitCore, printing each failure's trace and exiting 0 only
 * if it passed. The test starts the replacement server and resolves the launcher activity. It then
 * opens up to three more activities, each started by the one before, and stops early when none is
 * started or the started one has no component. It idles the main looper for about three seconds so
 * network answers land, then draws the last activity's decor view into a PNG.
 */
package com.obnedex.fyvideo.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.obnedex.fyvideo.AppTestRunner;

import stubserver.ReplacementServer;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is its host. Starts the replacement server, boots the manifest's
 * Application, resolves and starts the MAIN/LAUNCHER activity, follows the activities it opens,
 * and writes a PNG of the screen (first argument).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // the test runs in Robolectric's sandbox class loader: hand the path over as a property
        System.setProperty("start.png", args.length > 0 ? args[0] : "target/screen.png");
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match; with no launcher activity in the manifest the list is empty and
        // get(0) throws.
        String name = found.get(0).activityInfo.name;
        Activity activity = startActivity(new Intent(launch).setClassName(app, name));
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = startActivity(next);
        }
        // Thirty rounds of 100 ms give background replies about 3 s to post their work, which
        // idle() then runs on the main thread.
        for (int i = 0; i < 30; i++) { // let the server's answers arrive
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // The decor's size comes from the layout done during setup(); a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the new activity posted during setup, so the intent it starts is recorded
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity: " + cls.getName());
        return activity;
    }
}
