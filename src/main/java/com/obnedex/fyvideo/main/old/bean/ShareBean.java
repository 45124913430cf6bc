package com.obnedex.fyvideo.main.old.bean;

/**
 * One share target: icon glyph string resource, label and background drawable.
 */
public class ShareBean {

    private int iconRes;
    private String text;
    private int bgRes;

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getBgRes() {
        return bgRes;
    }
}
