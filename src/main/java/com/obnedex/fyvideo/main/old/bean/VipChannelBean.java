/*
 * Maps a response whose data object describes one channel entry: userId, anchorId, name, thumb,
 * avatar, nickName, title, value and live, all as strings.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

public class VipChannelBean {

    @SerializedName("errCode")
    public String errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("data")
    public VipChannel data;

    public class VipChannel {

        @SerializedName("userId")
        public String userId;
        @SerializedName("anchorId")
        public String anchorId;
        @SerializedName("name")
        public String name;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public String value;
        /**
         * live is text, so a JSON true becomes "true" and a JSON 1 becomes "1"; a check on it must
         * match the form the server sends.
         */
        @SerializedName("live")
        public String live;
    }
}
