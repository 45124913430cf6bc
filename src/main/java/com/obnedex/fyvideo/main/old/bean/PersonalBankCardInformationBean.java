/*
 * Holds one bank card record parsed by Gson, with holder name, ID card, card number, bank name and
 * mobile, beside errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class PersonalBankCardInformationBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public PersonInfo data;

    public static class PersonInfo {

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

        /**
         * status is the one field added on top of the card fields shared with
         * PayTypeAnyBean.QuickSBean. It is plain text with no checking here.
         */
        @SerializedName("status")
        public String status;

    }



}
