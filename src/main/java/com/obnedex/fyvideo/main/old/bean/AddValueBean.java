/*
 * Gson model for a paged list response: count and total as strings, errCode and errMsg, and a list
 * of AddValue entries, each a flat record of string fields.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddValueBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    /**
     * Null, not empty, when the JSON has no list key, so iterate only after a null check.
     */
    @SerializedName("list")
    public List<AddValue> list;
    @SerializedName("total")
    public String total;

    public class AddValue {
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("dayTime")
        public String dayTime;
        @SerializedName("id")
        public String id;
        @SerializedName("itemName")
        public String itemName;
        /**
         * price, like every AddValue field, is text and must be parsed before any arithmetic.
         */
        @SerializedName("price")
        public String price;
        @SerializedName("status")
        public String status;
        @SerializedName("taskType")
        public String taskType;
        @SerializedName("tradeId")
        public String tradeId;
        @SerializedName("userId")
        public String userId;
    }
}
