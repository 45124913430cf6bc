/*
 * Maps a paged record response in which total, count and list sit at the top level beside errCode
 * and errMsg, with no data wrapper.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskSettlementStateBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("total")
    public String total;
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public List<TaskSettlementState> list;


    /**
     * One list entry holding execId, instId, taskName, userId, dayValue and the complateTime and
     * createTime strings, each read from the key of the same spelling.
     */
    public class TaskSettlementState {

        @SerializedName("complateTime")
        public String complateTime;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("dayValue")
        public String dayValue;
        @SerializedName("execId")
        public String execId;
        @SerializedName("instId")
        public String instId;
        @SerializedName("taskName")
        public String taskName;
        @SerializedName("userId")
        public String userId;
    }
}
