/*
 * Callbacks for one compression: start, the resulting file, or a failure.
 */
package com.obnedex.fyvideo.main.old.utils.compress;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
