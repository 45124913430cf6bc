package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 * The type My shop address bean. 收货地址实体类
 */
public class MyShopAddressBean implements Serializable {

    /**
     * The Code.
     */
    @SerializedName("code")
    public String code;
    /**
     * The Msg.
     */
    @SerializedName("msg")
    public String msg;
    /**
     * The Data.
     */
    @SerializedName("data")
    public MyShopAddress data;

    /**
     * The type My shop address.
     */
    public class MyShopAddress implements Serializable {
        /**
         * The List.
         */
        @SerializedName("list")
        public List<ShopAddress> list;

        /**
         * The type Shop address.
         */
        public class ShopAddress implements Serializable {

            /**
             * The Id.
             */
            @SerializedName("id")
            public String id;
            /**
             * The User id.
             */
            @SerializedName("user_id")
            public String user_id;
            /**
             * The Type.
             */
            @SerializedName("type")
            public String type;
            /**
             * The Province.
             */
            @SerializedName("province")
            public String province;
            /**
             * The Province id.
             */
            @SerializedName("province_id")
            public String province_id;
            /**
             * The City.
             */
            @SerializedName("city")
            public String city;
            /**
             * The City id.
             */
            @SerializedName("city_id")
            public String city_id;
            /**
             * The District.
             */
            @SerializedName("district")
            public String district;
            /**
             * The District id.
             */
            @SerializedName("district_id")
            public String district_id;
            /**
             * The Address.
             */
            @SerializedName("address")
            public String address;
            /**
             * The Latitude.
             */
            @SerializedName("latitude")
            public String latitude;
            /**
             * The Detail.
             */
            @SerializedName("detail")
            public String detail;
            /**
             * The Location.
             */
            @SerializedName("location")
            public String location;
            /**
             * The Name.
             */
            @SerializedName("name")
            public String name;
            /**
             * The Mobile.
             */
            @SerializedName("mobile")
            public String mobile;
            /**
             * The Is default.
             */
            @SerializedName("is_default")
            public String is_default;
            /**
             * The Is delete.
             */
            @SerializedName("is_delete")
            public String is_delete;
            /**
             * The Deleted at.
             */
            @SerializedName("deleted_at")
            public String deleted_at;
            /**
             * The Created at.
             */
            @SerializedName("created_at")
            public String created_at;
            /**
             * The Updated at.
             */
            @SerializedName("updated_at")
            public String updated_at;
        }
    }
}
