/*
 * Gson model for identity details: data holds a certificate type name, region strings, an idCard
 * and a userName, next to errCode and errMsg.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class AuthenticationInfoBean {
    @SerializedName("data")
    public AuthenticationInfo data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    /**
     * Non-static inner class, so code creating one needs an enclosing bean instance.
     */
    public class AuthenticationInfo {
        @SerializedName("certTypeName")
        public String certTypeName;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("idCard")
        public String idCard;
        @SerializedName("province")
        public String province;
        @SerializedName("userName")
        public String userName;
    }
}
