package com.obnedex.jpush.event;

/**
 * Posted by ImMessageUtil with the total of unread private messages.
 */
public class ImUnReadCountEvent {

    private String mUnReadCount;

    public ImUnReadCountEvent(String unReadCount) {
        mUnReadCount = unReadCount;
    }

    public String getUnReadCount() {
        return mUnReadCount;
    }
}
