/*
 * Holds a paged list of turntable prize entries parsed by Gson, with count and total as Strings
 * next to errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrizeListBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("count")
    public String count;

    @SerializedName("total")
    public String total;

    @SerializedName("list")
    public List<PrizeList> list;

    public class PrizeList {

        @SerializedName("turntableId")
        public String turntableId;

        @SerializedName("turntableName")
        public String turntableName;

        @SerializedName("thumb")
        public String thumb;

        /**
         * type and typeVal are kept as raw text, and no value check happens here.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("typeVal")
        public String typeVal;
    }
}
