/*
 * Maps a version-check response whose data object describes one release: ids, names, version code
 * and name, content text, appUrl1 and appUrl2, flags and a creation time.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateVersionBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public UpdateVersion data;


    public class UpdateVersion {

        @SerializedName("versionId")
        public String versionId;
        @SerializedName("appName")
        public String appName;
        @SerializedName("name")
        public String name;
        /**
         * versionCode is a string; comparing it with an int version needs Integer.parseInt, which
         * throws on non-numeric text.
         */
        @SerializedName("versionCode")
        public String versionCode;
        @SerializedName("versionName")
        public String versionName;
        @SerializedName("content")
        public String content;
        @SerializedName("appUrl1")
        public String appUrl1;
        @SerializedName("appUrl2")
        public String appUrl2;
        @SerializedName("active")
        public String active;
        @SerializedName("createTime")
        public String createTime;
        /**
         * forceUpdate is text too: a JSON true is stored as "true" and a JSON 1 as "1".
         */
        @SerializedName("forceUpdate")
        public String forceUpdate;
        @SerializedName("type")
        public String type;
    }
}
