/*
 * Gson model of a reply holding an error code, a string payload and an error message.
 */
package com.obnedex.live.bean;

import com.google.gson.jpush.annotations.SerializedName;

public class AuthorBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("data")
    public String data;
    @SerializedName("errMsg")
    public String errMsg;
}
