/*
 * Gson model for a paged list of gift records, each with createTime, giftId, nums, tradeId,
 * tradeName, tradeType and type strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRecordListBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<GiftRecordList> list;
    @SerializedName("total")
    public String total;

    /**
     * Static nested, so code can build one with new GiftRecordListBean.GiftRecordList() and no
     * outer instance.
     */
    public static class GiftRecordList {
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("giftId")
        public String giftId;
        /**
         * nums is a count held as a string; parse it before summing.
         */
        @SerializedName("nums")
        public String nums;
        @SerializedName("tradeId")
        public String tradeId;
        @SerializedName("tradeName")
        public String tradeName;
        @SerializedName("tradeType")
        public String tradeType;
        @SerializedName("type")
        public String type;
    }
}
