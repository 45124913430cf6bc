/*
 * Common contract for the cloud-specific uploaders UploadManager chooses between.
 */
package com.obnedex.video.upload;

public interface VideoUploadStrategy {
    void upload(VideoUploadBean videoUploadBean, VideoUploadCallback videoUploadCallback);
    void cancel();
}
