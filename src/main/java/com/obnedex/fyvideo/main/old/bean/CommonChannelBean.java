/*
 * Gson model for a paged list of channels, each with code, name and status strings, plus count,
 * total, errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonChannelBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<CommonChannel> list;
    @SerializedName("total")
    public String total;

    public class CommonChannel {
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        /**
         * status is text, so compare it with equals, not ==.
         */
        @SerializedName("status")
        public String status;
    }
}
