/*
 * Gson model for one appeal: data holds the appeal text, its attachment, type, contact and the
 * feedback fields, with errCode and errMsg alongside. Every value, including times and status, is
 * a string.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AppealDetailsBean {
    @SerializedName("data")
    public AppealDetails data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class AppealDetails {
        @SerializedName("appeal")
        public String appeal;
        @SerializedName("appealAttach")
        public String appealAttach;
        @SerializedName("appealId")
        public String appealId;
        @SerializedName("appealTime")
        public String appealTime;
        @SerializedName("appealType")
        public String appealType;
        @SerializedName("contact")
        public String contact;
        /**
         * feedback, feedbackOperId and feedbackTime are null whenever the response omits them, so
         * display code should check them first.
         */
        @SerializedName("feedback")
        public String feedback;
        @SerializedName("feedbackOperId")
        public String feedbackOperId;
        @SerializedName("feedbackTime")
        public String feedbackTime;
        @SerializedName("status")
        public String status;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("userId")
        public String userId;
    }
}
