package com.obnedex.fyvideo.main.old.utils.update;

/**
 * Where a downloaded update APK goes, relative to the app's external files folder.
 */
public class AppUpdateUtils {

    public static String APP_UPDATE_DOWN_APK_PATH = "apk";
}
