/*
 * Holds a registration response parsed by Gson, whose data carries only a userId beside errCode
 * and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public Register data;

    public class Register {

        @SerializedName("userId")
        public String userId;


    }
}
