/*
 * fastjson maps each JSON key named in @JSONField onto the matching getter and setter pair, so the
 * Java names can differ from the wire names. For example, videoid fills mVideoId, and userInfo is
 * parsed as a nested UserBean.
 */
package com.obnedex.fyvideo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obnedex.common.bean.UserBean;

/**
 * One "@ me" message: who mentioned the user (uid, userInfo), in which video (videoid, owned by
 * video_uid, with its cover video_thumb) and what was written.
 */
public class ImMsgAtBean {

    /**
     * Each field stays null when its key is absent from the JSON; ImMsgAtAdapter falls back to the
     * uid when userInfo is null.
     */
    private String mUid;
    private String mVideoId;
    private String mVideoUid;
    private String mVideoThumb;
    private String mContent;
    private UserBean mUserBean;

    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.mUid = uid;
    }

    @JSONField(name = "videoid")
    public String getVideoId() {
        return mVideoId;
    }

    @JSONField(name = "videoid")
    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    @JSONField(name = "video_uid")
    public String getVideoUid() {
        return mVideoUid;
    }

    @JSONField(name = "video_uid")
    public void setVideoUid(String videoUid) {
        this.mVideoUid = videoUid;
    }

    @JSONField(name = "video_thumb")
    public String getVideoThumb() {
        return mVideoThumb;
    }

    @JSONField(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        this.mVideoThumb = videoThumb;
    }

    @JSONField(name = "content")
    public String getContent() {
        return mContent;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * The key is annotated on both accessors so that parsing and serializing use the same name;
     * changing only one would split them.
     */
    @JSONField(name = "userInfo")
    public UserBean getUserBean() {
        return mUserBean;
    }

    @JSONField(name = "userInfo")
    public void setUserBean(UserBean userBean) {
        this.mUserBean = userBean;
    }
}
