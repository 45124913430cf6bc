package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/*
 * The type My start code bean.  我的星码实体类
 */
public class MyStartCodeBean {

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
    public MyStartCode data;

    /**
     * The type My start code.
     */
    public class MyStartCode {

        /**
         * The User id.
         */
        @SerializedName("userId")
        public String userId;
        /**
         * The Code.
         */
        @SerializedName("code")
        public String code;
        /**
         * The Code type.
         */
        @SerializedName("codeType")
        public String codeType;
        /**
         * The Url.
         */
        @SerializedName("url")
        public String url;
        /**
         * The Face auth.
         */
        @SerializedName("faceAuth")
        public String faceAuth;
    }

}
