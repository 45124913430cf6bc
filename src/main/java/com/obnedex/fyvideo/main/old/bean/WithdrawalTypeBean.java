/*
 * Maps a response whose data object is one parameter record: paramCode, paramName, paramValue and
 * paramDesc as strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawalTypeBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public WithdrawalType data;

    /**
     * Static nested, so it can be created without an enclosing WithdrawalTypeBean.
     */
    public static class WithdrawalType {

        @SerializedName("paramCode")
        public String paramCode;
        @SerializedName("paramName")
        public String paramName;
        @SerializedName("paramValue")
        public String paramValue;
        @SerializedName("paramDesc")
        public String paramDesc;
    }
}
