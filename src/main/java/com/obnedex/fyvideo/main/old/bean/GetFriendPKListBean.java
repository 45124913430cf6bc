package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Friends who are live and can be invited to a PK.
 */
public class GetFriendPKListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("liveId")
        private String liveId;

        public String getAvatar() {
            return avatar;
        }

        public String getLiveId() {
            return liveId;
        }
    }
}
