/*
 * Two helpers for an update check. isLatest compares a server version string with the app's own
 * version from CommonAppConfig, and showDialog offers the update through DialogUitl.
 */
package com.obnedex.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obnedex.common.CommonAppConfig;

public class VersionUtil {

    /**
     * True when the server's version is empty or equals this app's version.
     */
    public static boolean isLatest(String version) {
        // This is an exact string match, so "1.2" against "1.2.0", or any other difference, even
        // an older server version, returns false.
        return TextUtils.isEmpty(version) || version.equals(CommonAppConfig.getInstance().getVersion());
    }

    /**
     * Shows the update notes; confirming opens the download url in the browser.
     */
    public static void showDialog(final Context context, String des, final String url) {
        DialogUitl.setDialog(context, des, "发现新版本", "立即更新", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // With an empty url, confirming does nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets this start from a context that is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With no app to view the url, startActivity throws, and the error is only
                    // logged.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        L.e("VersionUtil", "no browser: " + e.getMessage());
                    }
                }
            }
        });
    }
}
