/*
 * Maps a response of errCode, errMsg and a data object with two numeric amounts, sum and
 * balanceFee.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 余额 体现
 */
public class TaskSettlementBean {

    @SerializedName("data")
    public TaskSettlement data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class TaskSettlement{
        /**
         * These are primitive doubles, so a missing key or JSON null leaves 0.0.
         */
        @SerializedName("sum")
        public double sum;
        @SerializedName("balanceFee")
        public double balanceFee;
    }

}
