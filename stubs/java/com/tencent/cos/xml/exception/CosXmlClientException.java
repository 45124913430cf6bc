// Stand-in for the Tencent COS XML SDK: a request that did not reach COS or got no answer.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
