/*
 * Gson model whose data returns just the appealId string, beside errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class FileAppealBean {
    @SerializedName("data")
    public FileAppeal data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class FileAppeal {
        @SerializedName("appealId")
        public String appealId;
    }
}
