// Stand-in for the Tencent COS XML SDK: a finished request, with the object's address (no scheme).
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
