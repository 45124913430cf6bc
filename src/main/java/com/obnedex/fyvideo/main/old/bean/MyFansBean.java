/*
 * Gson model for a paged list of user relations; each MyFans entry is a flat profile of string
 * fields, including level, relation type and region values.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFansBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<MyFans> list;
    @SerializedName("total")
    public String total;

    /**
     * Static nested, so code can create entries with new MyFansBean.MyFans() and no outer bean.
     */
    public static class MyFans {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("city")
        public String city;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("district")
        public String district;
        @SerializedName("faceAuth")
        public String faceAuth;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("province")
        public String province;
        @SerializedName("relType")
        public String relType;
        @SerializedName("sex")
        public String sex;
        @SerializedName("sign")
        public String sign;
        /**
         * supUserId is only an id string; the list itself is flat and does not nest users under
         * it.
         */
        @SerializedName("supUserId")
        public String supUserId;
        /**
         * teamLevel and userLevel are strings, so sorting them as text puts "10" before "9".
         */
        @SerializedName("teamLevel")
        public String teamLevel;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userLevel")
        public String userLevel;
        @SerializedName("userName")
        public String userName;
    }
}
