/*
 * Maps a response of errCode, errMsg and data, where data.dataList becomes a list of num and price
 * string pairs.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoppingBannerBean {

    @SerializedName("data")
    public Proportion data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class Proportion {

        /**
         * The JSON key dataList fills mItmeList; an absent key leaves it null.
         */
        @SerializedName("dataList")
        public ArrayList<itmeList> mItmeList;

    }

    public class itmeList {
        @SerializedName("num")
        public String num;
        @SerializedName("price")
        public String price;
    }
}
