/*
 * Gson maps the reply's "list" array into ListBean rows of avatar, content, createTime, nickName
 * and relType, all kept as strings. createTime is not parsed into a date here. Any key missing
 * from the reply leaves its field null, and a missing array leaves list null.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * New-fans notices.
 */
public class GetFensListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("relType")
        private String relType;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRelType() {
            return relType;
        }
    }
}
