/*
 * Holds a region tree parsed by Gson, with code and msg as the result fields. data holds
 * provinces, each province holds cities, and each city holds areas. Every level repeats id, name,
 * parent_id and level, so a child points to its parent through parent_id. The same JSON key, list,
 * names the child list at every depth.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopAddressBean {
    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public ShopAddress data;

    public class ShopAddress {
        @SerializedName("list")
        public List<Province> list;

        public class Province {
            @SerializedName("id")
            public String id;

            @SerializedName("name")
            public String name;

            @SerializedName("parent_id")
            public String parent_id;

            @SerializedName("level")
            public String level;

            @SerializedName("list")
            public List<City> list;

            public class City {
                @SerializedName("id")
                public String id;

                @SerializedName("name")
                public String name;

                @SerializedName("parent_id")
                public String parent_id;

                @SerializedName("level")
                public String level;

                @SerializedName("list")
                public List<Area> list;

                /**
                 * Area is the leaf level. It has no list field, so Gson ignores any deeper entries
                 * in the JSON.
                 */
                public class Area {
                    @SerializedName("id")
                    public String id;

                    @SerializedName("name")
                    public String name;

                    @SerializedName("parent_id")
                    public String parent_id;

                    @SerializedName("level")
                    public String level;
                }
            }
        }
    }
}
