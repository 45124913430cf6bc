/*
 * The constructor finds or adds one fragment per activity under a fixed tag. So every helper built
 * for the same activity shares it, along with its single pending permission task and single
 * pending result callback. requestPermissions runs the task directly when nothing is missing;
 * otherwise it asks for the missing permissions and the fragment runs the task from
 * onRequestPermissionsResult. Each slot is cleared before its task or callback runs, so one
 * request yields at most one call.
 */
package com.obnedex.common.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions (and, for subclasses, activity results) through a headless fragment added
 * to the activity. The task runs at once when every permission is held, or after the user grants
 * them all.
 */
public class ProcessResultUtil {

    private static final String TAG = "ProcessFragment";
    protected FragmentActivity mActivity;
    protected ProcessFragment mFragment;

    public ProcessResultUtil(FragmentActivity activity) {
        mActivity = activity;
        // commitNowAllowingStateLoss adds the fragment synchronously, so it is attached before any
        // request and a later constructor finds it by tag. Allowing state loss lets this run even
        // after the activity has saved its state.
        FragmentManager fm = activity.getSupportFragmentManager();
        ProcessFragment fragment = (ProcessFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ProcessFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        mFragment = fragment;
    }

    public void requestPermissions(String[] permissions, Runnable runnable) {
        if (mActivity == null) {
            return;
        }
        List<String> need = new ArrayList<>();
        // Only permissions not yet granted are asked for. For example, with CAMERA held and
        // READ_EXTERNAL_STORAGE missing, only the latter is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // When everything is held, the task runs now, on the calling thread, without going through
        // the fragment.
        if (need.isEmpty()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // The fragment stores the task, replacing any task still waiting.
        mFragment.requestPermissions(need.toArray(new String[0]), runnable);
    }

    public void release() {
        if (mFragment != null) {
            // These slots belong to the shared fragment, so another helper on the same activity
            // also loses its pending task or callback.
            mFragment.mPermissionTask = null;
            mFragment.mResultCallback = null;
        }
        // mFragment is kept, but requestPermissions and the subclass's start check mActivity and
        // return early after this.
        mActivity = null;
    }

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public static class ProcessFragment extends Fragment {

        private static final int REQUEST_PERMISSIONS = 1;
        private static final int REQUEST_RESULT = 2;
        /**
         * One slot each, so a second request made before the first answers overwrites it.
         */
        Runnable mPermissionTask;
        ResultCallback mResultCallback;

        void requestPermissions(String[] permissions, Runnable task) {
            mPermissionTask = task;
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }

        void startActivityForResult(Intent intent, ResultCallback callback) {
            mResultCallback = callback;
            startActivityForResult(intent, REQUEST_RESULT);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS) {
                return;
            }
            // The task is taken and cleared before the check, so a denied request also discards
            // it.
            Runnable task = mPermissionTask;
            mPermissionTask = null;
            // A single denial shows a toast and skips the task.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show("未获得所需权限");
                    return;
                }
            }
            // An empty grantResults, which Android returns for an interrupted request, also skips
            // the task.
            if (task != null && grantResults.length > 0) {
                task.run();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_RESULT && mResultCallback != null) {
                // The slot is cleared before the call, so the callback can start a new request (as
                // the crop step does) without it being wiped.
                ResultCallback callback = mResultCallback;
                mResultCallback = null;
                callback.onResult(resultCode, data);
            }
        }
    }
}
