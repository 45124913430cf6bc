package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawing its glyphs with the icon font in assets/iconfont.ttf (the default font when
 * the asset is absent).
 */
public class IconFontTextView extends TextView {

    private static Typeface sIconFont;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sIconFont == null) {
            try {
                sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                sIconFont = Typeface.DEFAULT;
            }
        }
        setTypeface(sIconFont);
    }
}
