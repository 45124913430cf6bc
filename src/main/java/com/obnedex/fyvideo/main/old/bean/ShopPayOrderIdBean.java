/*
 * Holds a shop order response parsed by Gson: code, msg, and a data object carrying only the order
 * id.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

//获取商城订单id
public class ShopPayOrderIdBean {

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public ShopPayOrderId data;

    public class ShopPayOrderId {

        @SerializedName("id")
        public String id;

    }
}
