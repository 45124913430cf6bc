package com.obnedex.video.bean;

/**
 * One choice of the hot-up grids: an amount or a number of hours, and its label. The diy entry
 * takes its value from VideoHotUpDiyDIalogFragment.
 */
public class VideoHotBean {
    private long mValue;
    private String mText;
    private boolean mChecked;
    private boolean mDiy;

    public VideoHotBean(long value, String text) {
        mValue = value;
        mText = text;
    }

    public long getValue() {
        return mValue;
    }

    public void setValue(long value) {
        mValue = value;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isDiy() {
        return mDiy;
    }

    public void setDiy(boolean diy) {
        mDiy = diy;
    }
}
