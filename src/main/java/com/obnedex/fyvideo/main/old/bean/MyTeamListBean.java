package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * The type My team list bean. 我的团队实体
 */
public class MyTeamListBean {

    /**
     * The Err code.
     */
    @SerializedName("errCode")
    public String errCode;
    /**
     * The Err msg.
     */
    @SerializedName("errMsg")
    public String errMsg;
    /**
     * The Count.
     */
    @SerializedName("count")
    public String count;
    /**
     * The Total.
     */
    @SerializedName("total")
    public String total;
    /**
     * The List.
     */
    @SerializedName("list")
    public List<MyTeamList> list;

    /**
     * The type My team list.
     */
    public class MyTeamList {

        /**
         * The Sup user id.
         */
        @SerializedName("supUserId")
        public String supUserId;
        /**
         * The User id.
         */
        @SerializedName("userId")
        public String userId;
        /**
         * The User name.
         */
        @SerializedName("userName")
        public String userName;
        /**
         * The Nick name.
         */
        @SerializedName("nickName")
        public String nickName;
        /**
         * The Mobile.
         */
        @SerializedName("mobile")
        public String mobile;
        /**
         * The Create time.
         */
        @SerializedName("createTime")
        public String createTime;
        /**
         * The Sign.
         */
        @SerializedName("sign")
        public String sign;
        /**
         * The Sex.
         */
        @SerializedName("sex")
        public String sex;
        /**
         * The Avatar.
         */
        @SerializedName("avatar")
        public String avatar;
        /**
         * The Birthday.
         */
        @SerializedName("birthday")
        public String birthday;
        /**
         * The City.
         */
        @SerializedName("city")
        public String city;
        /**
         * The User level.
         */
        @SerializedName("userLevel")
        public String userLevel;
        /**
         * The District.
         */
        @SerializedName("district")
        public String district;
        /**
         * The Team level.
         */
        @SerializedName("teamLevel")
        public String teamLevel;
        /**
         * The Face auth.
         */
        @SerializedName("faceAuth")
        public String faceAuth;
    }
}
