package com.obnedex.video.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of processMedia (wap envelope); the caller only logs it.
 */
public class ProcessMediaBean {
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
}
