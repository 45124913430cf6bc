/*
 * Holds a response parsed by Gson. errCode and errMsg sit at the top level, and the payload is a
 * nested PersonInfo read from the "data" key.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class PayAnyBean {
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public PersonInfo data;

    public static class PersonInfo {

        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("userId")
        public String userId;
        @SerializedName("busiType")
        public String busiType;
        @SerializedName("status")
        public String status;
        /**
         * The amount is kept as text, so callers must parse it before doing any arithmetic.
         */
        @SerializedName("amount")
        public String amount;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("goodsDesc")
        public String goodsDesc;
        @SerializedName("extendData")
        public String extendData;



    }
}
