/*
 * Gson model for an ad task response: errCode, errMsg and a data object holding num and price,
 * both kept as strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AdTaskInfoBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public AdTaskInfo data;

    public static class AdTaskInfo{
        @SerializedName("num")
        public String num;
        @SerializedName("price")
        public String price;
    }

}
