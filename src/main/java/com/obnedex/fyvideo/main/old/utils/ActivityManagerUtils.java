/*
 * Holds one process-wide list of activities through an eagerly created singleton, and each
 * activity is added through addActivity.
 */
package com.obnedex.fyvideo.main.old.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open screens (weakly, so finished ones drop out).
 */
public class ActivityManagerUtils {

    private static final ActivityManagerUtils sInstance = new ActivityManagerUtils();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Before adding, this pass drops entries that were collected, are finishing or already
        // hold this activity. Each activity therefore appears once, at the end, and the list does
        // not grow with dead references.
        Iterator<WeakReference<Activity>> it = mActivities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a == activity) {
                it.remove();
            }
        }
        mActivities.add(new WeakReference<>(activity));
    }
}
