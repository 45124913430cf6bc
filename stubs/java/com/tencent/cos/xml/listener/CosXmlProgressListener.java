// Stand-in for the Tencent COS XML SDK: told how many bytes of an upload are sent.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
