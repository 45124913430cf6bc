/*
 * Builds a chat message line from the name, a space and the message, with everything after the
 * name shown in grey.
 */
package com.obnedex.fyvideo.main.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class MainTextRender {

    private static ForegroundColorSpan sColorSpan1 = new ForegroundColorSpan(0xff969696);

    public static CharSequence renderImMsg(String name, String msg) {
        SpannableStringBuilder sp = new SpannableStringBuilder(name + " " + msg);
        // The span starts at the end of the name, so the space and message are grey; for example,
        // "Ann" and "hi" give "Ann hi" with characters 3 to 6 grey.
        sp.setSpan(sColorSpan1, name.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
