package com.obnedex.jpush.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obnedex.common.CommonAppContext;

import java.util.UUID;

/**
 * Push is a device and cloud service that can't be had here: this stand-in gives the device a
 * push id made once and kept; there is nothing to resume or sign off.
 */
public class ImPushUtil {

    private static final String SP_NAME = "im_push";
    private static final String KEY_PUSH_ID = "pushId";
    private static ImPushUtil sInstance;
    private String mPushId;

    private ImPushUtil() {
    }

    public static ImPushUtil getInstance() {
        if (sInstance == null) {
            synchronized (ImPushUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImPushUtil();
                }
            }
        }
        return sInstance;
    }

    public String getPushID() {
        if (TextUtils.isEmpty(mPushId)) {
            SharedPreferences sp = CommonAppContext.sInstance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            mPushId = sp.getString(KEY_PUSH_ID, "");
            if (TextUtils.isEmpty(mPushId)) {
                mPushId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_PUSH_ID, mPushId).apply();
            }
        }
        return mPushId;
    }

    public void resumePush() {
    }

    public void logout() {
    }
}
