/*
 * Holds one red packet's details parsed by Gson: its money, counts, status, title and remark, plus
 * a nested list of who received what and when.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//红包详情
public class RedPicketRecordDetailsBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public RedPicketRecordDetails data;

    public class RedPicketRecordDetails {

        @SerializedName("redPackId")
        public String redPackId;

        /**
         * num, receiveNum and restNum are separate Strings from the JSON, and this class does not
         * check that they add up.
         */
        @SerializedName("num")
        public String num;

        @SerializedName("sendTime")
        public String sendTime;

        @SerializedName("money")
        public String money;

        @SerializedName("userId")
        public String userId;

        @SerializedName("receiveNum")
        public String receiveNum;

        @SerializedName("remark")
        public String remark;

        @SerializedName("restNum")
        public String restNum;

        @SerializedName("status")
        public String status;

        @SerializedName("title")
        public String title;

        /**
         * The receiver list sits inside data, not at the top level, and stays null if its key is
         * missing.
         */
        @SerializedName("list")
        public List<RedPicketRecord> list;

        public class RedPicketRecord {

            @SerializedName("name")
            public String name;

            @SerializedName("money")
            public String money;

            @SerializedName("receiveTime")
            public String receiveTime;

            @SerializedName("userId")
            public String userId;

        }

    }


}
