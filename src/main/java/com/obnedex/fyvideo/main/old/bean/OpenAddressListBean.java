package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * The type Open address list bean.  开通地址树列表实体
 */
public class OpenAddressListBean {
    /**
     * The Err code.
     */
    @SerializedName("errCode")
    public String errCode;
    /**
     * The Err msg.
     */
    @SerializedName("errMsg")
    public String errMsg;
    /**
     * The List.
     */
    @SerializedName("list")
    public List<OpenAddressList> list;

    /**
     * The type Open address list.
     */
    public class OpenAddressList {

        /**
         * The Title.
         */
        @SerializedName("title")
        public String title;
        /**
         * The Value.
         */
        @SerializedName("value")
        public String value;
        /**
         * The Cities.
         */
        @SerializedName("cities")
        public List<OpenAddress> cities;

        /**
         * The type Open address.
         */
        public class OpenAddress {
            /**
             * The Title.
             */
            @SerializedName("title")
            public String title;
            /**
             * The Value.
             */
            @SerializedName("value")
            public String value;
        }
    }
}
