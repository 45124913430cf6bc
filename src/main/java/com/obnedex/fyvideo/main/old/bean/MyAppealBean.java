/*
 * Gson model for a list of appeals; unlike every other model in this package with a list key, it
 * has no count or total, only errCode, errMsg and list.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAppealBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<MyAppeal> list;

    /**
     * Same keys as AppealDetailsBean.AppealDetails minus appealAttach; the two types are not
     * interchangeable.
     */
    public class MyAppeal {
        @SerializedName("appeal")
        public String appeal;
        @SerializedName("appealId")
        public String appealId;
        @SerializedName("appealTime")
        public String appealTime;
        @SerializedName("appealType")
        public String appealType;
        @SerializedName("contact")
        public String contact;
        @SerializedName("feedback")
        public String feedback;
        @SerializedName("feedbackOperId")
        public String feedbackOperId;
        @SerializedName("feedbackTime")
        public String feedbackTime;
        /**
         * status is text; compare it with equals.
         */
        @SerializedName("status")
        public String status;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("userId")
        public String userId;
    }
}
