package com.obnedex.common.event;

/**
 * Posted after following or unfollowing a user; isAttention is 1 when now followed.
 */
public class FollowEvent {

    private String mToUid;
    private int mIsAttention;

    public FollowEvent(String toUid, int isAttention) {
        mToUid = toUid;
        mIsAttention = isAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public int getIsAttention() {
        return mIsAttention;
    }
}
