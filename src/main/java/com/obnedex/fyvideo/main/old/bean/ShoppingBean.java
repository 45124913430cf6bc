/*
 * Maps a goods listing: code and msg plus a data array whose entries give goods_id, name,
 * cover_pic and price as strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoppingBean {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    /**
     * Here data is the array itself, not an object wrapping one; it is null when absent.
     */
    @SerializedName("data")
    public ArrayList<itmeList> data;


    public class itmeList {

        @SerializedName("goods_id")
        public String goods_id;
        @SerializedName("name")
        public String name;
        @SerializedName("cover_pic")
        public String cover_pic;
        @SerializedName("price")
        public String price;

    }
}
