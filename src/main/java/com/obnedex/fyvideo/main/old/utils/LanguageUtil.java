package com.obnedex.fyvideo.main.old.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language chosen in the app ("language" preference, a BCP 47 tag); null means follow the
 * system.
 */
public class LanguageUtil {

    public static Locale getLocale(Context context) {
        String tag = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", null);
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }
}
