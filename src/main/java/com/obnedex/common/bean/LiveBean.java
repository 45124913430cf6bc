/*
 * Plain fastjson bean for a live room: the owner's uid, the live flag, the stream and pull values,
 * a cover image and a title. It has one getter and one setter per field and no derived logic, and
 * it is not parcelable, unlike the other beans here.
 */
package com.obnedex.common.bean;

/**
 * A user's live room (the "liveinfo" of getUserHome when islive is 1).
 */
public class LiveBean {

    private String uid;
    private int islive;
    private String stream;
    private String pull;
    private String thumb;
    private String title;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
