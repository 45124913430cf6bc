/*
 * Gson model for a face check setup response: data holds appId, bizSeqNo, faceId, license, nonce,
 * orderNo, sign, userId and version, all as strings, beside errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class FaceAuthBean {
    @SerializedName("data")
    public FaceAuth data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class FaceAuth {
        @SerializedName("appId")
        public String appId;
        @SerializedName("bizSeqNo")
        public String bizSeqNo;
        @SerializedName("faceId")
        public String faceId;
        @SerializedName("license")
        public String license;
        @SerializedName("nonce")
        public String nonce;
        @SerializedName("orderNo")
        public String orderNo;
        /**
         * Kept exactly as received; the model neither builds nor checks it.
         */
        @SerializedName("sign")
        public String sign;
        @SerializedName("userId")
        public String userId;
        @SerializedName("version")
        public String version;
    }
}
