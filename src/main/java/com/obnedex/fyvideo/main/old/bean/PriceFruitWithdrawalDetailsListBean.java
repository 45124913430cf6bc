/*
 * Holds a paged list response parsed by Gson: count and total come as Strings, and each entry
 * gives a name, minNum and maxNum bounds, a price and a monthly limit.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceFruitWithdrawalDetailsListBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("count")
    public String count;

    @SerializedName("total")
    public String total;

    @SerializedName("list")
    public List<PriceFruitWithdrawalDetailsBean> list;

    /**
     * This nested class shares its simple name with the top-level PriceFruitWithdrawalDetailsBean,
     * and within this class the name, including in the list type above, means the nested one.
     */
    public class PriceFruitWithdrawalDetailsBean {

        @SerializedName("numName")
        public String numName;

        @SerializedName("minNum")
        public String minNum;

        @SerializedName("maxNum")
        public String maxNum;

        @SerializedName("price")
        public String price;

        @SerializedName("monthLimitNum")
        public String monthLimitNum;


    }

}
