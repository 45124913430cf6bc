package com.obnedex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One tab of a TabButtonGroup (text, with its icon as a compound drawable). The checked tab is
 * selected and fully opaque.
 */
public class TabButton extends TextView {

    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setAlpha(checked ? 1f : 0.6f);
    }
}
