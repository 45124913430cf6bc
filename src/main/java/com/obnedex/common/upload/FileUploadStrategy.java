/*
 * Common contract through which the Qiniu and Tencent COS uploaders upload a batch of files and
 * cancel it.
 */
package com.obnedex.common.upload;

import java.util.List;

public interface FileUploadStrategy {

    void upload(List<FileUploadBean> uploadList, FileUploadCallback callback);

    void cancel();
}
