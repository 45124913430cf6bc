/*
 * Gson model whose data is a PersonInfo holding only orderNo and status strings; PersonInfo is
 * static, so it can be built without an AnyBean.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AnyBean {
    @SerializedName("data")
    public PersonInfo data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public static class PersonInfo {
        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("status")
        public String status;
    }
}
