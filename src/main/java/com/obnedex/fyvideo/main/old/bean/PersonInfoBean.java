/*
 * Holds a user profile response parsed by Gson: errCode and errMsg give the outcome, and data
 * carries the profile. Every profile field is a String, counts and flags included, so whoever
 * reads values such as likeCount or vip must parse them or compare them as text.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class PersonInfoBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public PersonInfo data;

    public static class PersonInfo {
        @SerializedName("userId")
        public String userId;

        @SerializedName("fyNo")
        public String fyNo;

        @SerializedName("nickName")
        public String nickName;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("sign")
        public String sign;

        /**
         * Counts arrive as text. Gson's String adapter also accepts a JSON number here and keeps
         * its digits, so 12 becomes "12".
         */
        @SerializedName("likeCount")
        public String likeCount;

        @SerializedName("friendsCount")
        public String friendsCount;

        @SerializedName("fyNoNum")
        public String fyNoNum;

        @SerializedName("hrnName")
        public String hrnName;

        @SerializedName("worksCount")
        public String worksCount;

        @SerializedName("fans")
        public String fans;

        @SerializedName("follow")
        public String follow;

        @SerializedName("type")
        public String type;

        @SerializedName("city")
        public String city;

        @SerializedName("sex")
        public String sex;

        @SerializedName("follows")
        public String follows;

        /**
         * The flags from vip through admin are Strings as well. Their meaning depends on the
         * values sent, and this class does no checking.
         */
        @SerializedName("vip")
        public String vip;

        @SerializedName("pendantUrl")
        public String pendantUrl;

        @SerializedName("black")
        public String black;

        @SerializedName("kickOut")
        public String kickOut;

        @SerializedName("mute")
        public String mute;

        @SerializedName("faceAuth")
        public String faceAuth;

        @SerializedName("admin")
        public String admin;


    }


}
