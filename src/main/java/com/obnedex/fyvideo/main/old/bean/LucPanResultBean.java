/*
 * Gson model for one result: data is a static LucPanResult holding fBalance as a double and every
 * other value as a string.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class LucPanResultBean {
    @SerializedName("data")
    public LucPanResult data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public static class LucPanResult {
        @SerializedName("addedPrice")
        public String addedPrice;
        /**
         * canTurn, turnNums and oneMoreTimes arrive as strings, so checks on them must parse or
         * compare text.
         */
        @SerializedName("canTurn")
        public String canTurn;
        /**
         * Only numeric field; a missing key leaves 0.0.
         */
        @SerializedName("fBalance")
        public double fBalance;
        @SerializedName("logId")
        public String logId;
        @SerializedName("oneMoreTimes")
        public String oneMoreTimes;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("turnNums")
        public String turnNums;
        @SerializedName("turntableId")
        public String turntableId;
        @SerializedName("turntableName")
        public String turntableName;
        @SerializedName("type")
        public String type;
    }
}
