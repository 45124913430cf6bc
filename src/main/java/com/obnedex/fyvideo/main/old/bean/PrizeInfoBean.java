/*
 * Holds a prize-draw status response parsed by Gson, with turn counts and flags as Strings and
 * fBalance as a double.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class PrizeInfoBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public PrizeInfo data;

    public static class PrizeInfo {

        @SerializedName("turnNums")
        public String turnNums;

        @SerializedName("canTurn")
        public String canTurn;

        /**
         * The JSON key is exactly fBalance. A missing key leaves 0.0.
         */
        @SerializedName("fBalance")
        public double fBalance;

        @SerializedName("addedPrice")
        public String addedPrice;


        @SerializedName("oneMoreTimes")
        public String oneMoreTimes;



    }
}
