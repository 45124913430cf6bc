/*
 * Holds one named parameter parsed by Gson, whose code, name and description are Strings and whose
 * value is a double.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class ProportionBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public Proportion data;

    public static class Proportion {

        @SerializedName("paramCode")
        public String paramCode;

        @SerializedName("paramName")
        public String paramName;

        /**
         * An absent paramValue key leaves 0.0.
         */
        @SerializedName("paramValue")
        public double paramValue;

        @SerializedName("paramDesc")
        public String paramDesc;
    }


}
