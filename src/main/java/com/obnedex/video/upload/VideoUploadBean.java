/*
 * Holds one video upload: the video file and cover file fixed at construction, and the video URL,
 * cover URL and video id that an upload fills in on success.
 */
package com.obnedex.video.upload;

import java.io.File;

/**
 * A video to publish (the file to upload and its cover) and, once uploaded, where both are.
 */
public class VideoUploadBean {
    private final File mVideoWaterFile;
    private final File mImageFile;
    /**
     * Null until an upload succeeds; the cover URL can stay null after success when there is no
     * cover file.
     */
    private String mResultVideoUrl;
    private String mResultImageUrl;
    private String mVideoId;

    public VideoUploadBean(File videoWaterFile, File imageFile) {
        mVideoWaterFile = videoWaterFile;
        mImageFile = imageFile;
    }

    public File getVideoWaterFile() {
        return mVideoWaterFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public String getResultVideoUrl() {
        return mResultVideoUrl;
    }

    public void setResultVideoUrl(String resultVideoUrl) {
        mResultVideoUrl = resultVideoUrl;
    }

    public String getResultImageUrl() {
        return mResultImageUrl;
    }

    public void setResultImageUrl(String resultImageUrl) {
        mResultImageUrl = resultImageUrl;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }
}
