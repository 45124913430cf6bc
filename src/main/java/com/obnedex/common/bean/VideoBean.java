/*
 * Video record with its author nested as a UserBean, filled by fastjson and passed between screens
 * as a Parcelable. The author goes through UserBean's own parcel format, VIP data included. The
 * parcel constructor must read in the same order that writeToParcel writes.
 */
package com.obnedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Appapi video; its author comes under "userinfo".
 */
public class VideoBean implements Parcelable {

    private String id;
    private String uid;
    private String title;
    private String thumb;
    private String addtime;
    private String href;
    /**
     * The nested "userinfo" object is parsed with UserBean's own field mappings, so user_nicename
     * and avatar_thumb map there too.
     */
    @JSONField(name = "userinfo")
    private UserBean userBean;

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        thumb = in.readString();
        addtime = in.readString();
        href = in.readString();
        // The class loader lets the Parcel find UserBean's CREATOR; a null author written by
        // writeParcelable reads back as null.
        userBean = in.readParcelable(UserBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(addtime);
        dest.writeString(href);
        // writeParcelable records the class name and then the object, and it also accepts a null
        // author.
        dest.writeParcelable(userBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * The address the video plays from.
     */
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
