/*
 * Holds a Gson-parsed list of head pendants, each with an id, name and image URL, beside the
 * errCode and errMsg result fields.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//获取头像挂件列表
public class PendantHeadListBean {
    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("list")
    public List<PendantHeadList> list;

    public static class PendantHeadList {

        @SerializedName("pendantId")
        public String pendantId;

        @SerializedName("pendantName")
        public String pendantName;

        @SerializedName("pendantUrl")
        public String pendantUrl;

        /**
         * isSelect reads false when the JSON omits it.
         */
        @SerializedName("isSelect")
        public boolean isSelect;

    }
}
