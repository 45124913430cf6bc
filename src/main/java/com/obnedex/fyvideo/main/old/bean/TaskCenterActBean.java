/*
 * Maps a response whose data object gives a status, a userId and three strings adOne, adTwo and
 * adThree.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class TaskCenterActBean {

    @SerializedName("data")
    public TaskCenterAct data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class TaskCenterAct {
        /**
         * status is kept as text, so a JSON 1 arrives as "1".
         */
        @SerializedName("status")
        public String status;
        @SerializedName("adThree")
        public String adThree;
        @SerializedName("adOne")
        public String adOne;
        @SerializedName("adTwo")
        public String adTwo;
        @SerializedName("userId")
        public String userId;
    }
}
