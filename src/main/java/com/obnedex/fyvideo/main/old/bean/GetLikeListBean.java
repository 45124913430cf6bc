/*
 * Gson maps the reply's "list" array into ListBean rows of avatar, nickName, thumbs and tips, all
 * kept as strings. Any key missing from the reply leaves its field null, and a missing array
 * leaves list null.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Like notices: who liked which video.
 */
public class GetLikeListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("thumbs")
        private String thumbs;
        @SerializedName("tips")
        private String tips;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getTips() {
            return tips;
        }
    }
}
