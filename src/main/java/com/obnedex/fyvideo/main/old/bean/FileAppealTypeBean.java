/*
 * Gson model whose data is a list of appeal types, not a single object, each with a type code,
 * name, remark and an isSelect flag.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileAppealTypeBean {
    @SerializedName("data")
    public List<FileAppealType> data;
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;

    public class FileAppealType {
        @SerializedName("appealType")
        public String appealType;
        @SerializedName("appealTypeName")
        public String appealTypeName;
        @SerializedName("remark")
        public String remark;
        /**
         * Defaults to false unless the JSON sends isSelect.
         */
        @SerializedName("isSelect")
        public boolean isSelect;
    }
}
