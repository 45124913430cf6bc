/*
 * Serializable, so it can go into an Intent or Bundle extra; every field is set once in the
 * constructor and only read after that.
 */
package com.obnedex.common.mob;

import java.io.Serializable;

/**
 * A third-party account as its platform reports it: platform type, open id, nickname, avatar.
 */
public class LoginData implements Serializable {

    private String type;
    /**
     * From MobLoginUtil this is the platform name, a dash, and Utils.getMacAddress().
     */
    private String openID;
    private String nickName;
    private String avatar;

    public LoginData(String type, String openID, String nickName, String avatar) {
        this.type = type;
        this.openID = openID;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public String getOpenID() {
        return openID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
