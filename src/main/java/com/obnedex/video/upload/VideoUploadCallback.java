/*
 * Receives one upload's outcome: progress percentages, success, or failure.
 */
package com.obnedex.video.upload;

public interface VideoUploadCallback {
    void onSuccess(VideoUploadBean videoUploadBean);
    void onFailure();
    void onProgress(int p);
}
