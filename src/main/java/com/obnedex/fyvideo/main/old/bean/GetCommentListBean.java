/*
 * Gson maps the reply's "list" array into ListBean rows holding avatar, content, likes and
 * nickName. getList hands out that same list, and it is null when the reply has no "list" key.
 * likes stays a string, so counting or sorting by it needs a parse first.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Comments under a video.
 */
public class GetCommentListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;
        @SerializedName("likes")
        private String likes;
        @SerializedName("nickName")
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getLikes() {
            return likes;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
