/*
 * Holds one account response read with Gson: errCode and errMsg sit beside a data object, and data
 * nests the UserBankVo, UserWechatVo and UserAliVo records plus two numeric balances. Each
 * @SerializedName fixes the JSON key, so a Java field can be renamed without changing the keys it
 * reads.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AccountBean {
    /**
     * Stays null when the JSON has no data object, so callers must check it before reading any
     * nested field.
     */
    @SerializedName("data")
    public Account data;
    /**
     * Kept as text, not a number, so compare it with equals rather than numerically.
     */
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    /**
     * Non-static inner class: building one in Java code needs an enclosing AccountBean, as in
     * bean.new Account().
     */
    public class Account {
        @SerializedName("gzCashTips")
        public String gzCashTips;
        @SerializedName("monthLimitNum")
        public String monthLimitNum;
        @SerializedName("userAliVo")
        public UserAliVo userAliVo;
        @SerializedName("userBankVo")
        public UserBankVo userBankVo;
        /**
         * Read as a double; if the key is missing the field keeps its default of 0.0, which looks
         * the same as a real zero balance.
         */
        @SerializedName("userGz")
        public double userGz;
        @SerializedName("userWechatVo")
        public UserWechatVo userWechatVo;
        /**
         * Same as userGz: a missing key leaves 0.0.
         */
        @SerializedName("userY")
        public double userY;
        @SerializedName("value")
        public String value;

        /**
         * Carries the same keys as BlankListBean.BlankList except isSelect, yet the two are
         * separate types and cannot be assigned to each other.
         */
        public class UserBankVo {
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
        }

        /**
         * createTime and updateTime here, as in UserAliVo, are plain strings, not parsed dates;
         * the two records differ only in wechatNo versus aliNo.
         */
        public class UserWechatVo {
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("realName")
            public String realName;
            @SerializedName("receQrCode")
            public String receQrCode;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("userId")
            public String userId;
            @SerializedName("wechatNo")
            public String wechatNo;
        }

        public class UserAliVo {
            @SerializedName("aliNo")
            public String aliNo;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("realName")
            public String realName;
            @SerializedName("receQrCode")
            public String receQrCode;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("userId")
            public String userId;
        }
    }
}
