package com.obnedex.fyvideo.main.old.view.iconcountview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Praise heart: filled and red when the state is on, outlined and grey when off.
 */
public class IconCountView extends TextView {

    public IconCountView(Context context) {
        this(context, null);
    }

    public IconCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(false);
    }

    public void setState(boolean praised) {
        setSelected(praised);
        setText(praised ? "\u2665" : "\u2661");
        setTextColor(praised ? Color.rgb(0xFF, 0x3B, 0x5C) : Color.GRAY);
    }
}
