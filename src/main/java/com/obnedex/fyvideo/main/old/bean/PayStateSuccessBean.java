package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

/*
 * The type Pay state success bean. 支付成功实体类
 */
public class PayStateSuccessBean {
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
    public PayStateSuccess data;

    /**
     * The type Pay state success.
     */
    public class PayStateSuccess {
        /**
         * The Id.
         */
        @SerializedName("id")
        public String id;
        /**
         * The Party order id.
         */
        @SerializedName("party_order_id")
        public String party_order_id;
        /**
         * The Object.
         */
        @SerializedName("object")
        public String object;
        /**
         * The Has more.
         */
        @SerializedName("has_more")
        public String has_more;
        /**
         * The Order no.
         */
        @SerializedName("order_no")
        public String order_no;
        /**
         * The Out trans id.
         */
        @SerializedName("out_trans_id")
        public String out_trans_id;
        /**
         * The App id.
         */
        @SerializedName("app_id")
        public String app_id;
        /**
         * The Prod mode.
         */
        @SerializedName("prod_mode")
        public String prod_mode;
        /**
         * The Pay mode.
         */
        @SerializedName("pay_mode")
        public String pay_mode;
        /**
         * The Pay amt.
         */
        @SerializedName("pay_amt")
        public String pay_amt;
        /**
         * The Confirmed amt.
         */
        @SerializedName("confirmed_amt")
        public String confirmed_amt;
        /**
         * The Refunded amt.
         */
        @SerializedName("refunded_amt")
        public String refunded_amt;
        /**
         * The Reserved amt.
         */
        @SerializedName("reserved_amt")
        public String reserved_amt;
        /**
         * The Fee amt.
         */
        @SerializedName("fee_amt")
        public String fee_amt;
        /**
         * The Fee mode.
         */
        @SerializedName("fee_mode")
        public String fee_mode;
        /**
         * The Pay channel.
         */
        @SerializedName("pay_channel")
        public String pay_channel;
        /**
         * The Status.
         */
        @SerializedName("status")
        public String status;
        /**
         * The Created time.
         */
        @SerializedName("created_time")
        public String created_time;
        /**
         * The End time.
         */
        @SerializedName("end_time")
        public String end_time;
    }
}
