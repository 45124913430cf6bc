/*
 * Gson model for an upload reply: error code and message, total and count as strings, and a list
 * of uploaded files, each with its url.
 */
package com.obnedex.fyvideo.main.old.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadFileBean  {
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("total")
    public String total;
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public List<UploadFile> list;

    public class UploadFile {
        @SerializedName("url")
        public String url;
    }
}
