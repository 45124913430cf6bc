package com.obnedex.fyvideo.main.old.sharedpreference;

import android.content.SharedPreferences;

import com.obnedex.common.CommonAppContext;

/**
 * One SharedPreferences file. It is opened on first use, so helpers can be built in static
 * initialisers before the application has started.
 */
public class SPHelper {

    private final String mFileName;
    private final int mMode;
    private SharedPreferences mPrefs;

    public SPHelper(String fileName, int mode) {
        this.mFileName = fileName;
        this.mMode = mode;
    }

    SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = CommonAppContext.sInstance.getSharedPreferences(mFileName, mMode);
        }
        return mPrefs;
    }

    public <T> SharedPreference<T> value(String key, T defaultValue) {
        return new SharedPreference<>(this, key, defaultValue);
    }

    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
