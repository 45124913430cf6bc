/*
 * Holds a user's red packet summary parsed by Gson, with send and receive counts as Strings and
 * send and receive sums as doubles.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

//红包记录统计信息
public class RedPicketStatisticsBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public  RedPicketStatistics data;

    public class RedPicketStatistics {

        @SerializedName("userId")
        public String userId;

        @SerializedName("totalSendPack")
        public String totalSendPack;

        @SerializedName("totalRecvPack")
        public String totalRecvPack;

        /**
         * Missing sum keys leave 0.0, and because the sums are doubles, an amount like 10.1 is not
         * held exactly.
         */
        @SerializedName("sumSendPack")
        public double sumSendPack;

        @SerializedName("sumRecvPack")
        public double sumRecvPack;
    }


}
