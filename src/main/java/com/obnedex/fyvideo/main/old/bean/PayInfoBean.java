/*
 * Holds a payment response parsed by Gson. errCode and errMsg sit at the top level, a PayInfo is
 * read from "data", and inside it an Expand object is read from the "expend" key. Every level
 * implements Serializable and holds only Strings or these nested types, so the whole tree can go
 * through Java serialization.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfoBean implements Serializable {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public PayInfo data;

    public static class PayInfo implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("party_order_id")
        public String party_order_id;
        @SerializedName("object")
        public String object;
        @SerializedName("status")
        public String status;
        @SerializedName("order_no")
        public String order_no;
        @SerializedName("prod_mode")
        public String prod_mode;
        @SerializedName("app_id")
        public String app_id;
        /**
         * pay_amt is kept as a String, so callers must parse it before doing any arithmetic.
         */
        @SerializedName("pay_amt")
        public String pay_amt;
        @SerializedName("pay_channel")
        public String pay_channel;
        @SerializedName("query_url")
        public String query_url;
        @SerializedName("created_time")
        public String created_time;
        /**
         * Gson matches the annotated key "expend", not the type name Expand.
         */
        @SerializedName("expend")
        public Expand expend;

        public static class Expand implements Serializable {
            @SerializedName("pay_info")
            public String pay_info;
        }
    }
}
