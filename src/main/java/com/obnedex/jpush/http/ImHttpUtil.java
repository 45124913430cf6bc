package com.obnedex.jpush.http;

import com.lzy.okgo.request.GetRequest;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.utils.ToastUtil;

/**
 * Appapi calls of private chat. Messages are kept by the server: type 1 text, 2 image, 3 red packet.
 */
public class ImHttpUtil {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_RED_PACK = 3;

    private static GetRequest<String> get(String serviceName, String tag) {
        return HttpClient.getInstance().get(serviceName, tag)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken());
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * info[0].u2t: 1 when I have blocked touid, 0 otherwise.
     */
    public static void checkBlack(String touid, HttpCallback callback) {
        get("User.checkBlack", "checkBlack")
                .params("touid", touid)
                .execute(callback);
    }

    /**
     * Toggles blocking touid; the server's message is shown.
     */
    public static void setBlack(String touid) {
        get("User.setBlack", "setBlack")
                .params("touid", touid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Messages between me and touid with an id above lastId, oldest first.
     */
    public static void getMsgList(String touid, String lastId, HttpCallback callback) {
        get("Im.getMsgList", "getMsgList")
                .params("touid", touid)
                .params("lastid", lastId)
                .execute(callback);
    }

    public static void sendMsg(String touid, int type, String content, HttpCallback callback) {
        get("Im.sendMsg", "sendMsg")
                .params("touid", touid)
                .params("type", type)
                .params("content", content)
                .execute(callback);
    }

    /**
     * info[0]: total (all unread messages to me) and list [{touid, count}] per sender.
     */
    public static void getUnReadCount(HttpCallback callback) {
        get("Im.getUnReadCount", "getUnReadCount").execute(callback);
    }

    /**
     * Marks every message from touid to me as read.
     */
    public static void setRead(String touid, HttpCallback callback) {
        get("Im.setRead", "setRead")
                .params("touid", touid)
                .execute(callback);
    }
}
