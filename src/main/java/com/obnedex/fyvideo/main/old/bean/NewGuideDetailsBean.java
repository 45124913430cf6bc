package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/*
 * The type New guide details bean. 新手指南详情实体类
 */
public class NewGuideDetailsBean {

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
     * The Data.
     */
    @SerializedName("data")
    public NewGuideDetails data;

    /**
     * The type New guide details.
     */
    public class NewGuideDetails {
        /**
         * The Text code.
         */
        @SerializedName("textCode")
        public String textCode;
        /**
         * The Text name.
         */
        @SerializedName("textName")
        public String textName;
        /**
         * The Text url.
         */
        @SerializedName("textUrl")
        public String textUrl;
        /**
         * The Content.
         */
        @SerializedName("content")
        public String content;
        /**
         * The Kind code.
         */
        @SerializedName("kindCode")
        public String kindCode;
        /**
         * The Create oper id.
         */
        @SerializedName("createOperId")
        public String createOperId;
        /**
         * The Create time.
         */
        @SerializedName("createTime")
        public String createTime;
        /**
         * The Update oper id.
         */
        @SerializedName("updateOperId")
        public String updateOperId;
        /**
         * The Update time.
         */
        @SerializedName("updateTime")
        public String updateTime;
    }
}
