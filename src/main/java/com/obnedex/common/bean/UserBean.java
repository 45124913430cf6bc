/*
 * User record filled by fastjson and passed between screens as a Parcelable; CommonAppConfig also
 * keeps it as JSON in preferences. fastjson skips vipInfo in both directions, so it is set only
 * through setVipInfo and survives only parcels, where a 0 or 1 presence marker comes before its
 * three values. The parcel constructor must read in the same order that writeToParcel writes.
 */
package com.obnedex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Appapi user (info[0] of getBaseInfo / getUserHome). vipinfo is read apart by its callers.
 */
public class UserBean implements Parcelable {

    private String id;
    /**
     * Maps the JSON key user_nicename onto this field.
     */
    @JSONField(name = "user_nicename")
    private String userNiceName;
    private String avatar;
    @JSONField(name = "avatar_thumb")
    private String avatarThumb;
    private String signature;
    private int isattention;
    private int teamLevel;
    private int isShop;
    private String shopName;
    /**
     * Excluded from both parsing and serializing, so a JSON round trip, such as the copy
     * CommonAppConfig stores, drops the VIP data.
     */
    @JSONField(serialize = false, deserialize = false)
    private Vip vipInfo;

    /**
     * The no-argument constructor lets fastjson create an instance before it fills the fields.
     */
    public UserBean() {
    }

    protected UserBean(Parcel in) {
        id = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        signature = in.readString();
        isattention = in.readInt();
        teamLevel = in.readInt();
        isShop = in.readInt();
        shopName = in.readString();
        // A marker of 1 means switch, isvip and end time follow in that order; 0 leaves vipInfo
        // null and reads nothing more.
        if (in.readInt() == 1) {
            vipInfo = new Vip();
            vipInfo.setVip_switch(in.readInt());
            vipInfo.setIsvip(in.readInt());
            vipInfo.setVip_endtime(in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeString(signature);
        dest.writeInt(isattention);
        dest.writeInt(teamLevel);
        dest.writeInt(isShop);
        dest.writeString(shopName);
        // The marker is always written, so the reader can tell whether VIP values follow.
        dest.writeInt(vipInfo != null ? 1 : 0);
        if (vipInfo != null) {
            dest.writeInt(vipInfo.getVip_switch());
            // Vip has no getters for isvip or vip_endtime, so these private fields are read
            // directly, which Java allows from the enclosing class.
            dest.writeInt(vipInfo.isvip);
            dest.writeString(vipInfo.vip_endtime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a public static CREATOR, which VideoBean also relies on when it reads its
     * nested author.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsattention() {
        return isattention;
    }

    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }

    public int getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(int teamLevel) {
        this.teamLevel = teamLevel;
    }

    public int getIsShop() {
        return isShop;
    }

    public void setIsShop(int isShop) {
        this.isShop = isShop;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Vip getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(Vip vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Holds the VIP switch, the VIP flag and the end time. It has setters for all three but a
     * getter only for the switch.
     */
    public static class Vip {

        private int vip_switch;
        private int isvip;
        private String vip_endtime;

        public int getVip_switch() {
            return vip_switch;
        }

        public void setVip_switch(int vip_switch) {
            this.vip_switch = vip_switch;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public void setVip_endtime(String vip_endtime) {
            this.vip_endtime = vip_endtime;
        }
    }
}
