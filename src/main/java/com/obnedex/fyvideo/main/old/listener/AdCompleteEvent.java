package com.obnedex.fyvideo.main.old.listener;

/**
 * Posted when a reward ad has been watched to the end; mType tells the task screens which ad.
 */
public class AdCompleteEvent {

    private String mType;

    public AdCompleteEvent(String type) {
        this.mType = type;
    }

    public String getmType() {
        return mType;
    }
}
