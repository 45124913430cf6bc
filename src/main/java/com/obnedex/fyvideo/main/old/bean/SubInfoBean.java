/*
 * Maps a user-profile response of errCode, errMsg and data, where data is a SubInfo of account,
 * profile, team and region fields, all read as strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class SubInfoBean {

    @SerializedName("data")
    public SubInfo data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;


    /**
     * Carries the same keys as UserInfoBean.UserInfo plus teamCount, but none of the vip, pendant,
     * hrn or fyNo fields. The two classes are separate, so a key added to one is not picked up by
     * the other.
     */
    public class SubInfo {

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
        /**
         * teamCount is text: a JSON 12 is stored as "12", so counting code must parse it.
         */
        @SerializedName("teamCount")
        public String teamCount;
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
    }
}
