/*
 * Gson maps the reply's "list" array into ListBean rows of avatar, nickName and rank. rank is kept
 * as a string, so ordering by it numerically needs a parse.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Audience of a live room, ranked.
 */
public class LiveAudienceList {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("rank")
        private String rank;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRank() {
            return rank;
        }
    }
}
