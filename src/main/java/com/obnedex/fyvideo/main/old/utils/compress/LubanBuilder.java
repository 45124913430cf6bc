/*
 * Holds image-compression settings: a required cache directory, size limits left at zero, JPEG
 * output and a gear value of 3 by default.
 */
package com.obnedex.fyvideo.main.old.utils.compress;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 配置类
 */

class LubanBuilder {

    File cacheDir;
    int maxWidth;
    int maxHeight;
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    int gear = 3;
    int maxSize;

    LubanBuilder(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
