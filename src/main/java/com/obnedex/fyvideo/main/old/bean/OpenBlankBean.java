package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * The type Open blank bean. 开通地址的银行列表实体
 */
public class OpenBlankBean {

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
    public List<OpenBlank> list;

    /**
     * The type Open blank.
     */
    public class OpenBlank {

        /**
         * The Bank code.
         */
        @SerializedName("bankCode")
        public String bankCode;
        /**
         * The Bank name.
         */
        @SerializedName("bankName")
        public String bankName;
        /**
         * The Is select.
         */
        @SerializedName("isSelect")
        public boolean isSelect;
        /**
         * The Remark.
         */
        @SerializedName("remark")
        public String remark;
    }
}
