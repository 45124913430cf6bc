/*
 * Maps a response whose data object holds progress, count, total and a list of Today entries, each
 * naming a task with its ids, time and completion.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayTaskBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public TodayTask data;

    public class TodayTask {

        /**
         * progress, count and total are strings, so a JSON 3 becomes "3" and needs parsing before
         * any ratio is computed.
         */
        @SerializedName("progress")
        public String progress;
        @SerializedName("count")
        public String count;
        @SerializedName("total")
        public String total;
        @SerializedName("list")
        public List<Today> list;

        public class Today {

            @SerializedName("taskId")
            public String taskId;
            @SerializedName("instId")
            public String instId;
            @SerializedName("userId")
            public String userId;
            @SerializedName("time")
            public String time;
            @SerializedName("completion")
            public String completion;
            @SerializedName("taskName")
            public String taskName;
        }
    }
}
