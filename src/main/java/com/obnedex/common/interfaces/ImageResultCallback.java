package com.obnedex.common.interfaces;

import java.io.File;

/**
 * Result of taking or choosing an image.
 */
public interface ImageResultCallback {

    void beforeCamera();

    void onSuccess(File file);

    void onFailure();
}
