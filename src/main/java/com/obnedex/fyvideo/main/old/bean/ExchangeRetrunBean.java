/*
 * Gson model whose data carries a code and message pair, separate from the top-level errCode and
 * errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class ExchangeRetrunBean {
    @SerializedName("data")
    public ExchangeRetrun data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class ExchangeRetrun {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
