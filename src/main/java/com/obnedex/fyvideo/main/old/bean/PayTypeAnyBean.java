/*
 * Models a payment-options response parsed by Gson: errCode and errMsg give the outcome, and data
 * holds two lists. quicks holds entries with card number, bank name, ID card and mobile fields,
 * and pays holds payment channels with a name and icon.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//获取支付方式
public class PayTypeAnyBean {


    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public PersonInfo data;

    public static class PersonInfo {

        /**
         * Either list stays null when its key is missing from the JSON, so check it before
         * iterating.
         */
        @SerializedName("quicks")
        public ArrayList<QuickSBean> quicks;

        @SerializedName("pays")
        public ArrayList<PaySBean> pays;


    }

    public static class QuickSBean {

        @SerializedName("userId")
        public String userId;

        @SerializedName("quickId")
        public String quickId;

        @SerializedName("userName")
        public String userName;

        @SerializedName("idCard")
        public String idCard;

        @SerializedName("cardNo")
        public String cardNo;

        @SerializedName("bankName")
        public String bankName;

        @SerializedName("mobile")
        public String mobile;

    }

    public static class PaySBean {

        @SerializedName("payWay")
        public String payWay;

        @SerializedName("icon")
        public String icon;

        @SerializedName("payName")
        public String payName;

    }






}
