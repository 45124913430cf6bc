/*
 * Holds a fee quote parsed by Gson: an overall price and fee plus a list of entries, each with an
 * arrive flag and its own price and fee.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopFeeInfoBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public ShopFeeInfo data;

    public static class ShopFeeInfo {

        @SerializedName("price")
        public double price;

        /**
         * fee is a float at this level but a double in each ShopFee entry.
         */
        @SerializedName("fee")
        public float fee;

        @SerializedName("list")
        public List<ShopFee> list;

        public static class ShopFee {

            @SerializedName("arrive")
            public boolean arrive;

            @SerializedName("price")
            public double price;

            @SerializedName("fee")
            public double fee;


        }
    }
}
