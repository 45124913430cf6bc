/*
 * Gson model for a login response: data is a LoginSuccess profile with the session token, identity
 * and profile strings, beside errCode and errMsg. Keys mix camelCase and snake_case, and each
 * @SerializedName pins the exact key.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class LoginSuccessBean {
    @SerializedName("data")
    public LoginSuccess data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class LoginSuccess {
        @SerializedName("age")
        public String age;
        @SerializedName("area")
        public String area;
        @SerializedName("avatar")
        public String avatar;
        /**
         * Snake_case key; the annotation must keep this spelling even if the Java field is
         * renamed.
         */
        @SerializedName("avatar_thumb")
        public String avatar_thumb;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("city")
        public String city;
        @SerializedName("code")
        public String code;
        /**
         * coin is a string, so balance arithmetic needs parsing first.
         */
        @SerializedName("coin")
        public String coin;
        @SerializedName("faceAuth")
        public String faceAuth;
        @SerializedName("hometown")
        public String hometown;
        @SerializedName("id")
        public String id;
        @SerializedName("isreg")
        public String isreg;
        @SerializedName("last_login_time")
        public String last_login_time;
        @SerializedName("login_type")
        public String login_type;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("province")
        public String province;
        @SerializedName("sex")
        public String sex;
        @SerializedName("signature")
        public String signature;
        /**
         * token is held as a plain public field; nothing in this class stores or refreshes it.
         */
        @SerializedName("token")
        public String token;
        @SerializedName("user_nickname")
        public String user_nickname;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userName")
        public String userName;
    }
}
