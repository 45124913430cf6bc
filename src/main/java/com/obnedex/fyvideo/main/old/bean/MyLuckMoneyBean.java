package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * The type My luck money bean. 我的幸运钱包实体类
 */
public class MyLuckMoneyBean {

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
     * The Count.
     */
    @SerializedName("count")
    public String count;
    /**
     * The Total.
     */
    @SerializedName("total")
    public String total;
    /**
     * The List.
     */
    @SerializedName("list")
    public List<MyLuckMoney> list;

    /**
     * The type My luck money.
     */
    public class MyLuckMoney {

        /**
         * The Acct id.
         */
        @SerializedName("acctId")
        public String acctId;
        /**
         * The Acct type.
         */
        @SerializedName("acctType")
        public String acctType;
        /**
         * The Busi type.
         */
        @SerializedName("busiType")
        public String busiType;
        /**
         * The Busi name.
         */
        @SerializedName("busiName")
        public String busiName;
        /**
         * The Trade id.
         */
        @SerializedName("tradeId")
        public String tradeId;
        /**
         * The Trade type.
         */
        @SerializedName("tradeType")
        public String tradeType;
        /**
         * The Trade name.
         */
        @SerializedName("tradeName")
        public String tradeName;
        /**
         * The Fee.
         */
        @SerializedName("fee")
        public double fee;
        /**
         * The Balance fee.
         */
        @SerializedName("balanceFee")
        public String balanceFee;
        /**
         * The Create time.
         */
        @SerializedName("createTime")
        public String createTime;
        /**
         * The Fee in dee.
         */
        @SerializedName("feeInDee")
        public String feeInDee;
        /**
         * The User id.
         */
        @SerializedName("userId")
        public String userId;
    }
}
