package com.obnedex.jpush.bean;

import java.io.File;

/**
 * One image on the device offered in the chat's image picker.
 */
public class ChatChooseImageBean {

    private File mImageFile;
    private boolean mChecked;

    public ChatChooseImageBean(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
