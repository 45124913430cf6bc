/*
 * Maps a paged response with total, count and a top-level list of num and date string pairs.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamRecordBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("total")
    public String total;
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public List<TeamRecord> list;

    /**
     * Static nested, so entries need no enclosing TeamRecordBean and can be built with new
     * TeamRecordBean.TeamRecord().
     */
    public static class TeamRecord {

        @SerializedName("num")
        public String num;
        @SerializedName("date")
        public String date;
    }
}
