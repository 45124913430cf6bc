package com.obnedex.video.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of getUploadSig: data.signature is the VOD upload signature.
 */
public class UploadSigBean {
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("signature")
        public String signature;
    }
}
