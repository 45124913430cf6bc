/*
 * Holds a Gson-parsed list of prize-draw records, each tying a user and a turntable to its times,
 * price, win value and payment type.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//获取中奖记录列表
public class PrizeRecordBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("list")
    public List<PrizeRecord> list;

    public static class PrizeRecord {
        @SerializedName("logId")
        public String logId;

        /**
         * dayTime and createTime are kept as Strings exactly as sent, and no date parsing happens
         * in this class.
         */
        @SerializedName("dayTime")
        public String dayTime;

        @SerializedName("userId")
        public String userId;

        @SerializedName("turntableId")
        public String turntableId;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("price")
        public String price;

        /**
         * win is text too, so any check against it is a string comparison.
         */
        @SerializedName("win")
        public String win;

        @SerializedName("payType")
        public String payType;

        @SerializedName("turntableName")
        public String turntableName;

    }
}
