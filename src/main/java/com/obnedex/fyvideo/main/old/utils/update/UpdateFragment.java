/*
 * showFragment packs the options into the arguments bundle and adds the fragment with no
 * container, so it only shows its dialog. onCreateDialog reads the bundle back to build an
 * AlertDialog. Tapping the update button calls download, which queues the APK with
 * DownloadManager. When the dialog is dismissed, the caller's listener is called after the
 * fragment's own handling.
 */
package com.obnedex.fyvideo.main.old.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Update prompt: shows the new version's notes and downloads the APK through DownloadManager
 * into the app's external files folder (AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH). A forced
 * update can't be dismissed. sourceCode is passed by the caller but not needed here.
 */
public class UpdateFragment extends DialogFragment {

    /**
     * Lives only on this instance, not in the arguments bundle.
     */
    private DialogInterface.OnDismissListener mOnDismiss;

    public static void showFragment(FragmentActivity activity, boolean isForce, String downUrl, String apkName,
                                    String content, String sourceCode, DialogInterface.OnDismissListener onDismiss,
                                    String versionName) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putBoolean("force", isForce);
        args.putString("url", downUrl);
        // Normalises the file name, e.g. empty gives "update.apk", "fy" gives "fy.apk", and
        // "fy.apk" stays as it is.
        String name = TextUtils.isEmpty(apkName) ? "update" : apkName;
        args.putString("apkName", name.endsWith(".apk") ? name : name + ".apk");
        args.putString("content", content);
        args.putString("version", versionName);
        fragment.setArguments(args);
        fragment.mOnDismiss = onDismiss;
        // A forced prompt ignores the back key and touches outside the dialog.
        fragment.setCancelable(!isForce);
        // Allows the add even after the activity has saved its state; the transaction may then be
        // lost.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "UpdateFragment").commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every value shown comes from the bundle written in showFragment.
        final Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("发现新版本 " + args.getString("version", ""))
                .setMessage(args.getString("content"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(args.getString("url"), args.getString("apkName"));
                    }
                });
        // A forced update gets no second button; the null listener here just closes the dialog.
        if (!args.getBoolean("force")) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.create();
        if (args.getBoolean("force")) {
            // The buttons exist only after the dialog is shown, so the replacement listener is
            // attached there.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // This replaces AlertDialog's handler, which would close the dialog after the
                    // click. The forced prompt stays up, and every tap queues another download.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            download(args.getString("url"), args.getString("apkName"));
                        }
                    });
                }
            });
        }
        return dialog;
    }

    private void download(String url, String apkName) {
        // The application context is used for the toasts and the system service, so neither holds
        // the screen.
        Context context = requireContext().getApplicationContext();
        // A missing URL only shows a toast and returns, and the dialog is left as it is.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = context.getExternalFilesDir(AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(apkName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(dir, apkName)));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal runs first, then the caller is told.
        super.onDismiss(dialog);
        if (mOnDismiss != null) {
            mOnDismiss.onDismiss(dialog);
        }
    }
}
