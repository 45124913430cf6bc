package com.obnedex.jpush.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.jpush.event.ImUnReadCountEvent;
import com.obnedex.jpush.http.ImHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Private messages are kept by the server (the IM cloud service can't be had): this keeps the
 * unread counts it last reported, per sender, and posts the total as ImUnReadCountEvent.
 */
public class ImMessageUtil {

    private static ImMessageUtil sInstance;
    private String mUid;
    private final Map<String, Integer> mUnReadMap = new HashMap<>();

    private ImMessageUtil() {
    }

    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            synchronized (ImMessageUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImMessageUtil();
                }
            }
        }
        return sInstance;
    }

    public void loginJMessage(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mUid = uid;
        refreshAllUnReadMsgCount();
    }

    public void logoutEMClient() {
        mUid = null;
        mUnReadMap.clear();
        EventBus.getDefault().post(new ImUnReadCountEvent("0"));
    }

    /**
     * Marks the messages from touid as read on the server, then counts again. Returns true when the last count had
     * unread ones from touid, so the caller refreshes the total.
     */
    public boolean markAllMessagesAsRead(String touid) {
        if (mUid == null || TextUtils.isEmpty(touid)) {
            return false;
        }
        ImHttpUtil.setRead(touid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // the count asked before this answer may still hold them
                refreshAllUnReadMsgCount();
            }
        });
        Integer count = mUnReadMap.remove(touid);
        return count != null && count > 0;
    }

    public void refreshAllUnReadMsgCount() {
        if (mUid == null) {
            return;
        }
        ImHttpUtil.getUnReadCount(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0 || mUid == null) {
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                mUnReadMap.clear();
                JSONArray list = obj.getJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        mUnReadMap.put(item.getString("touid"), item.getIntValue("count"));
                    }
                }
                EventBus.getDefault().post(new ImUnReadCountEvent(String.valueOf(obj.getIntValue("total"))));
            }
        });
    }
}
