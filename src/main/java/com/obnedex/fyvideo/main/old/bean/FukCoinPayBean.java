/*
 * Gson model for a paged list of exchange options; each FukCoinPay row holds fuCoin, gzCoin, rnb,
 * rfId and rgId as strings plus an isSelect flag.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FukCoinPayBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<FukCoinPay> list;
    @SerializedName("total")
    public String total;

    public class FukCoinPay {
        /**
         * All amounts are strings, so parse them before comparing: as text "10" sorts before "9".
         */
        @SerializedName("fuCoin")
        public String fuCoin;
        @SerializedName("gzCoin")
        public String gzCoin;
        @SerializedName("rnb")
        public String rnb;
        @SerializedName("rfId")
        public String rfId;
        @SerializedName("rgId")
        public String rgId;
        @SerializedName("isSelect")
        public boolean isSelect;

    }
}
