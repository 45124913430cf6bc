/*
 * Gson model whose data holds one double, fbValue, which stays 0.0 if the key is missing.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class ExchangeSuccessBean {
    @SerializedName("data")
    public ExchangeSuccess data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class ExchangeSuccess {
        @SerializedName("fbValue")
        public double fbValue;
    }
}
