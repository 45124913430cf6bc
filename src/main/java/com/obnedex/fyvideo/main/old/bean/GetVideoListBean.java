/*
 * Gson maps one feed page: errCode and errMsg as strings, list as ListBean rows, and total as an
 * int. Success is checked with "200".equals(getErrCode()), since errCode is text. Most row fields
 * are read-only. liked is the only field with a setter, so screens can flip a row's like state in
 * memory after the user taps it.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Video feed page: errCode "200" on success.
 */
public class GetVideoListBean {

    @SerializedName("errCode")
    private String errCode;
    @SerializedName("errMsg")
    private String errMsg;
    @SerializedName("list")
    private List<ListBean> list;
    // the feed pages read it back to know when the list ends
    @SerializedName("total")
    private int total;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("cover")
        private String cover;
        @SerializedName("distance")
        private String distance;
        /**
         * A JSON boolean; a missing key leaves it false.
         */
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("videoId")
        private String videoId;

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isLiked() {
            return liked;
        }

        /**
         * Changes only this in-memory row. Nothing here sends the change to the server.
         */
        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
