/*
 * Holds a single details record parsed by Gson, with price, team count, total price and new-user
 * values as Strings and balance as a double.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class PriceFruitWithdrawalDetailsBean {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("errMsg")
    public String errMsg;

    @SerializedName("data")
    public info data;

    public class info {

        @SerializedName("price")
        public String price;

        @SerializedName("teamNum")
        public String teamNum;

        @SerializedName("totalPrice")
        public String totalPrice;

        @SerializedName("newUser")
        public String newUser;

        /**
         * A missing balance key leaves 0.0, which cannot be told apart from a real zero.
         */
        @SerializedName("balance")
        public double balance;

    }


}
