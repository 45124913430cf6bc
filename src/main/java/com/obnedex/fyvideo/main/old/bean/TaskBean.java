/*
 * Maps a task response whose data object holds title, content, the strings numName and priceName,
 * and a dataList of num and price pairs.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskBean {

    @SerializedName("data")
    public Proportion data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class Proportion {

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("numName")
        public String numName;
        @SerializedName("priceName")
        public String priceName;
        /**
         * dataList fills mItmeList; itmeList has the same two keys as ShoppingBannerBean.itmeList
         * but is a separate class.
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
