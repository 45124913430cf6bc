/*
 * Maps a user-statistics response whose data object holds counts for friends, productions, likes,
 * follows, fans and team activity, plus send and receive pack totals.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取用户统计信息
 */
public class UserStartBean {

    @SerializedName("data")
    public UserStart data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class UserStart {
        @SerializedName("userId")
        public String userId;
        @SerializedName("friends") // 好友数
        public String friends;
        @SerializedName("productions") // 作品数
        public String productions;
        @SerializedName("likes") // 点赞数
        public String likes;
        @SerializedName("addActiveNum")
        public String addActiveNum;
        @SerializedName("follow")
        public String follow;
        @SerializedName("fans") // 粉丝数
        public String fans;

        @SerializedName("validUser") // 有效人数
        public String validUser;
        @SerializedName("activeNum") // 活跃人数数
        public String activeNum;
        /**
         * totalSendPack is a string, while sumSendPack, sumRecvPack and totalRecvPack are
         * primitive doubles; those three stay 0.0 when their keys are missing, whereas the string
         * stays null.
         */
        @SerializedName("totalSendPack")
        public String totalSendPack;
        @SerializedName("sumSendPack")
        public double sumSendPack;
        @SerializedName("sumRecvPack")
        public double sumRecvPack;
        @SerializedName("totalRecvPack")
        public double totalRecvPack;
    }
}
