/*
 * Gson model for a payment response whose data carries a body string and a tradeNo, beside errCode
 * and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AliPayInfoBean {
    @SerializedName("data")
    public AliPayInfo data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class AliPayInfo {
        @SerializedName("body")
        public String body;
        @SerializedName("tradeNo")
        public String tradeNo;
    }
}
