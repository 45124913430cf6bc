package com.obnedex.fyvideo.main.old.base;

import com.google.gson.annotations.SerializedName;

/**
 * Shop order submit reply: data carries the queue id and token used to poll the pay data.
 */
public class OrderSuccessBean {

    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("queue_id")
        private String queue_id;
        @SerializedName("token")
        private String token;

        public String getQueue_id() {
            return queue_id;
        }

        public String getToken() {
            return token;
        }
    }
}
