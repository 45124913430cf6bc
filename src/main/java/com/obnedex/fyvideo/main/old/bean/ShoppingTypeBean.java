/*
 * Maps a response whose data object carries two arrays: cates of category entries and banner of
 * banner entries, each entry with string ids, names or titles and picture URLs.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoppingTypeBean {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public Proportion data;
    public class Proportion {

        /**
         * cates and banner are parsed independently; either may be null if its key is missing
         * while the other is filled.
         */
        @SerializedName("cates")
        public ArrayList<itmeShoppingTypeList>cates;
        @SerializedName("banner")
        public ArrayList<itmeBannerList>banner;

    }

    public class itmeShoppingTypeList {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("pic_url")
        public String pic_url;
        @SerializedName("big_pic_url")
        public String big_pic_url;

    }
    public class itmeBannerList {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("pic_url")
        public String pic_url;
        @SerializedName("page_url")
        public String page_url;
    }
}
