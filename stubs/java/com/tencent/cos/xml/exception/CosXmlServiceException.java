// Stand-in for the Tencent COS XML SDK: COS answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
