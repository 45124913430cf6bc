package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type My team bean. 购物车实体类
 */
public class MyTeamBean {
    /**
     * The Code.
     */
    @SerializedName("code")
    public String code;
    /**
     * The Msg.
     */
    @SerializedName("msg")
    public String msg;
    /**
     * The Response no.
     */
    @SerializedName("responseNo")
    public String responseNo;
    /**
     * The Response time.
     */
    @SerializedName("responseTime")
    public String responseTime;
    /**
     * The Response data.
     */
    @SerializedName("responseData")
    public ResponseData responseData;

    /**
     * The type Response data.
     */
    public static class ResponseData {
        /**
         * The Desc list.
         */
        @SerializedName("descList")
        public List<FreightCarDetails> descList;

        /**
         * The type Freight car details.
         */
        public static class FreightCarDetails {
            /**
             * The Pic url.
             */
            @SerializedName("picUrl")
            public String picUrl;
            /**
             * The Weight.
             */
            @SerializedName("weight")
            public String weight;
            /**
             * The Stall.
             */
            @SerializedName("stall")
            public String stall;
            /**
             * The Batch id.
             */
            @SerializedName("batchId")
            public String batchId;
            /**
             * The Price.
             */
            @SerializedName("price")
            public String price;

            /**
             * The Category name.
             */
            @SerializedName("categoryName")
            public String categoryName;
            /**
             * The Is select.
             */
            @SerializedName("isSelect")
            public boolean isSelect;

            /**
             * The Transaction price.
             */
            @SerializedName("transactionPrice")
            public String transactionPrice;
        }
    }
}
