/*
 * Gson fills list from the reply's "list" array, matching each ListBean field by the key in its
 * SerializedName. Each row holds the avatar, content, nickName, relType and thumbs strings as
 * sent, with no conversion. A key absent from the reply leaves its field null, and an absent array
 * leaves list null.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * "@ me" list reply: one row per mention.
 */
public class GetATListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("relType")
        private String relType;
        @SerializedName("thumbs")
        private String thumbs;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRelType() {
            return relType;
        }

        public String getThumbs() {
            return thumbs;
        }
    }
}
