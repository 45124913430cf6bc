/*
 * Gson maps the reply's "list" array into ListBean rows of giftName, giftYCoin and image. The coin
 * price stays a string, so any sum or comparison needs a numeric parse first.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gifts that can be sent in a live room.
 */
public class LiveGiftList {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("giftName")
        private String giftName;
        @SerializedName("giftYCoin")
        private String giftYCoin;
        @SerializedName("image")
        private String image;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftYCoin() {
            return giftYCoin;
        }

        public String getImage() {
            return image;
        }
    }
}
