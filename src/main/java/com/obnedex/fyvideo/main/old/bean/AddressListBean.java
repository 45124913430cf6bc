/*
 * Gson model for a region list: the response wraps a list of Province objects, each Province holds
 * City children, and each City holds Area children, giving a three-level tree built only from the
 * nested children lists. All codes and names are strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListBean {
    @SerializedName("count")
    public String count;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("list")
    public List<Province> list;
    @SerializedName("total")
    public String total;

    /**
     * Non-static inner classes nest three deep, so creating an Area in code needs a City, which
     * needs a Province, which needs an AddressListBean: bean.new Province(), then province.new
     * City(), then city.new Area().
     */
    public class Province {
        @SerializedName("children")
        public List<City> children;
        @SerializedName("districtCode")
        public String districtCode;
        @SerializedName("districtName")
        public String districtName;
        @SerializedName("districtType")
        public String districtType;
        /**
         * Only a string; nothing here checks that it matches the districtCode of the enclosing
         * object.
         */
        @SerializedName("supDistrictCode")
        public String supDistrictCode;

        public class City {
            @SerializedName("children")
            public List<Area> children;
            @SerializedName("districtCode")
            public String districtCode;
            @SerializedName("districtName")
            public String districtName;
            @SerializedName("districtType")
            public String districtType;
            @SerializedName("supDistrictCode")
            public String supDistrictCode;

            public class Area {
                @SerializedName("districtCode")
                public String districtCode;
                @SerializedName("districtName")
                public String districtName;
                @SerializedName("districtType")
                public String districtType;
                @SerializedName("supDistrictCode")
                public String supDistrictCode;
            }
        }
    }
}
