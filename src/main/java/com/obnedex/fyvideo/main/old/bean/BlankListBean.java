/*
 * Gson model for a paged list of bank card records; each BlankList entry mirrors the keys of
 * AccountBean's UserBankVo plus an isSelect flag.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlankListBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<BlankList> list;
    @SerializedName("total")
    public String total;

    public class BlankList {
        @SerializedName("bankId")
        public String bankId;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("carNo")
        public String carNo;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("defaultFlag")
        public String defaultFlag;
        @SerializedName("openBank")
        public String openBank;
        @SerializedName("realName")
        public String realName;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("userId")
        public String userId;
        /**
         * Read from the isSelect key when present; otherwise it keeps the boolean default false,
         * and as a public field other code can flip it in place.
         */
        @SerializedName("isSelect")
        public boolean isSelect;
    }
}
