/*
 * Holds a Gson-parsed list of exchange options, each with an id and three coin amounts kept as
 * Strings, plus errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//兑换V币列表信息
public class PitchExchangeListBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("list")
    public List<PitchExchangeList> list;

    public static class PitchExchangeList {

        @SerializedName("yfId")
        public String yfId;

        @SerializedName("yeCoin")
        public String yeCoin;

        @SerializedName("feCoin")
        public String feCoin;

        @SerializedName("geCoin")
        public String geCoin;

        /**
         * isSelect is not required in the JSON and reads false when absent.
         */
        @SerializedName("isSelect")
        public boolean isSelect;

    }
}
