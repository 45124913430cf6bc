package com.obnedex.common.upload;

import java.io.File;

/**
 * One file of an upload batch: the local file, the key it gets in cloud storage, what the upload
 * strategy reports back, and a caller's tag.
 */
public class FileUploadBean {

    private File originFile;
    private String remoteFileName;
    private String remoteAccessUrl;
    private boolean success;
    private Object tag;

    public FileUploadBean(File originFile) {
        this.originFile = originFile;
    }

    public File getOriginFile() {
        return originFile;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    public String getRemoteAccessUrl() {
        return remoteAccessUrl;
    }

    public void setRemoteAccessUrl(String remoteAccessUrl) {
        this.remoteAccessUrl = remoteAccessUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
