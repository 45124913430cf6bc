package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/*
 * The type My wallet bean. 我的钱包实体类
 */
public class MyWalletBean {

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
    public MyWallet data;

    /**
     * The type My wallet.
     */
    public class MyWallet {


        /**
         * The Y balance.
         */
        @SerializedName("yBalance")
        public String yBalance;
        /**
         * The F balance.
         */
        @SerializedName("fBalance")
        public String fBalance;
        /**
         * The G balance.
         */
        @SerializedName("gBalance")
        public double gBalance;
    }

}
