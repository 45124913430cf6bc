/*
 * Gson maps the reply's "list" array into ListBean rows of avatar, follow, nickName and userId.
 * getList returns that list, or null when the reply has none.
 */
package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * User search results; follow is "1" when already followed.
 */
public class GetSearchUserListBean {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @SerializedName("avatar")
        private String avatar;
        /**
         * A string, not a boolean, so test it with "1".equals(getFollow()); a null value simply
         * fails that test.
         */
        @SerializedName("follow")
        private String follow;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("userId")
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public String getFollow() {
            return follow;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }
    }
}
