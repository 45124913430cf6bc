/*
 * Gson model for a paged list of liked items; each MyLikeList row holds a videoId, a userId,
 * counters such as likes, views and shares, and display strings, all as text.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLikeListBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<MyLikeList> list;
    @SerializedName("total")
    public String total;

    public static class MyLikeList {
        @SerializedName("avatar")
        public String avatar;
        /**
         * comments, likes, shares and views are counts kept as strings; parse them before adding
         * or comparing.
         */
        @SerializedName("comments")
        public String comments;
        /**
         * follow, like and live are also strings, not booleans, so checks must compare their text.
         */
        @SerializedName("follow")
        public String follow;
        @SerializedName("href")
        public String href;
        @SerializedName("like")
        public String like;
        @SerializedName("likeTime")
        public String likeTime;
        @SerializedName("likes")
        public String likes;
        @SerializedName("live")
        public String live;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("shares")
        public String shares;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("title")
        public String title;
        @SerializedName("userId")
        public String userId;
        @SerializedName("videoId")
        public String videoId;
        @SerializedName("views")
        public String views;
    }
}
