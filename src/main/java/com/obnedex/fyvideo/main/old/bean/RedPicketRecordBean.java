/*
 * Holds a paged list of money-flow records parsed by Gson. count and total are Strings, and each
 * record carries its amount, change type, trade fields, times and red packet references.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//流水
public class RedPicketRecordBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("count")
    public String count;

    @SerializedName("total")
    public String total;

    @SerializedName("list")
    public List<RedPicketRecord> list;

    public class RedPicketRecord {

        @SerializedName("logId")
        public String logId;

        /**
         * changeType, money and the trade fields are plain Strings, so sorting or summing amounts
         * needs parsing first. A record with no redPackId leaves that field null.
         */
        @SerializedName("changeType")
        public String changeType;

        @SerializedName("money")
        public String money;

        @SerializedName("tradeId")
        public String tradeId;

        @SerializedName("tradeType")
        public String tradeType;

        @SerializedName("tradeName")
        public String tradeName;

        @SerializedName("dayTime")
        public String dayTime;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("redPackId")
        public String redPackId;

        @SerializedName("userId")
        public String userId;

        @SerializedName("packType")
        public String packType;
    }


}
