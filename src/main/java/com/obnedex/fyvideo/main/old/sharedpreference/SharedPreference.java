/*
 * Reads and writes one key through the helper's lazily opened preferences. get tells an absent key
 * from a stored one, and set chooses the typed editor call from the value's runtime class.
 */
package com.obnedex.fyvideo.main.old.sharedpreference;

import android.content.SharedPreferences;

/**
 * One typed key of an SPHelper file (String, Integer, Boolean or Long); setting null removes
 * the key, so the default is read again.
 */
public class SharedPreference<T> {

    private final SPHelper mHelper;
    private final String mKey;
    private final T mDefault;

    SharedPreference(SPHelper helper, String key, T defaultValue) {
        this.mHelper = helper;
        this.mKey = key;
        this.mDefault = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        SharedPreferences sp = mHelper.prefs();
        // Checking contains first means a stored value equal to the default is still returned from
        // the file, and only a missing key falls back.
        if (!sp.contains(mKey)) {
            return mDefault;
        }
        // getAll returns the stored object as is. The unchecked cast means a value stored under
        // another type fails with ClassCastException only where the caller uses it as T.
        return (T) sp.getAll().get(mKey);
    }

    public void set(T value) {
        SharedPreferences.Editor editor = mHelper.prefs().edit();
        if (value == null) {
            editor.remove(mKey);
        } else if (value instanceof Integer) {
            editor.putInt(mKey, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(mKey, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(mKey, (Boolean) value);
        } else {
            // Every type other than Integer, Long and Boolean is stored as its String.valueOf
            // text.
            editor.putString(mKey, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the new value.
        editor.apply();
    }
}
