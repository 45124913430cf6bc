/*
 * Callback that receives raw bytes and a file path, used by getPic and getDownFile.
 */
package com.obnedex.common.old.http;

public interface ICallBackPic {
    void onSuccess(byte[] result, String filePath);
}
