/*
 * Same callbacks as the single-file listener, but success delivers a list of files.
 */
package com.obnedex.fyvideo.main.old.utils.compress;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
