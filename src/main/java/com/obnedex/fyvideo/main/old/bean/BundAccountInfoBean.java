/*
 * Gson model for bound account details; data combines aliNo and wechatNo in one record with
 * realName, receQrCode and time strings, alongside errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class BundAccountInfoBean {
    @SerializedName("data")
    public BundAccountInfo data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class BundAccountInfo {
        @SerializedName("aliNo")
        public String aliNo;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("realName")
        public String realName;
        @SerializedName("receQrCode")
        public String receQrCode;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("userId")
        public String userId;
        /**
         * Either number may be null when the response fills only one of them.
         */
        @SerializedName("wechatNo")
        public String wechatNo;
    }
}
