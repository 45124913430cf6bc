/*
 * Receives the full upload list once every file succeeds, or a bare failure signal.
 */
package com.obnedex.common.upload;

import java.util.List;

public interface FileUploadCallback {

    void onSuccess(List<FileUploadBean> uploadList);

    void onFailure();
}
