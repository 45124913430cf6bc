/*
 * Gson model for a server reply with string codes and messages, plus an untyped data payload that
 * Gson fills with maps, lists or primitives.
 */
package com.obnedex.fyvideo.main.old.base;

import com.google.gson.annotations.SerializedName;

public class BaseStringBean {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public Object data;
}
