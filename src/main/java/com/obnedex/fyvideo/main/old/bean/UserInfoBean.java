/*
 * Maps a user-profile response of errCode, errMsg and a UserInfo data object with account,
 * profile, region, vip and hrn fields. Every field except hrn is a string.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public UserInfo data;

    /**
     * Shares most keys with SubInfoBean.SubInfo but lacks teamCount and adds vipStartTime,
     * vipEndTime, pendantUrl, hrn, hrnName, fyNo, fyNoNum and vip; the two classes are
     * independent.
     */
    public class UserInfo {

        @SerializedName("userId")
        public String userId;
        @SerializedName("supUserId")
        public String supUserId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("idCard")
        public String idCard;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("tradePwd")
        public String tradePwd;
        @SerializedName("loginPwd")
        public String loginPwd;
        @SerializedName("imsi")
        public String imsi;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("sex")
        public String sex;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("status")
        public String status;
        @SerializedName("teamLevel")
        public String teamLevel;
        @SerializedName("userLevel")
        public String userLevel;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("sign")
        public String sign;
        @SerializedName("faceAuth")
        public String faceAuth;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("vipStartTime")
        public String vipStartTime;
        @SerializedName("vipEndTime")
        public String vipEndTime;
        @SerializedName("pendantUrl")
        public String pendantUrl;
        /**
         * hrn is a primitive int: a missing key or JSON null leaves 0, a quoted number such as "3"
         * still parses to 3, and a fractional or non-numeric value makes parsing fail.
         */
        @SerializedName("hrn")
        public int hrn;
        @SerializedName("hrnName")
        public String hrnName;
        @SerializedName("fyNo")
        public String fyNo;
        @SerializedName("fyNoNum")
        public String fyNoNum;
        /**
         * vip is kept as text, so a JSON true arrives as "true" and a JSON 1 as "1".
         */
        @SerializedName("vip")
        public String vip;
    }
}
