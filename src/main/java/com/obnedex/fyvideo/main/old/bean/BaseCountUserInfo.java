package com.obnedex.fyvideo.main.old.bean;

/**
 * Counters of a user's home page (info[0] of the Appapi user info, read with fastjson, so the
 * fields are public).
 */
public class BaseCountUserInfo {

    public int praise;
    public int fans;
    public int follows;
    public int workVideos;
    public int likeVideos;

    public int getPraise() {
        return praise;
    }

    public int getFans() {
        return fans;
    }

    public int getFollows() {
        return follows;
    }

    public int getWorkVideos() {
        return workVideos;
    }

    public int getLikeVideos() {
        return likeVideos;
    }
}
