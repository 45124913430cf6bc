package com.obnedex.live.http;

import com.lzy.okgo.request.GetRequest;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.live.bean.GetLiveRoomRedPack;

import java.util.HashMap;
import java.util.Map;

/**
 * Appapi calls of live rooms. Leaving a room is MainActivity's Live.LeaveRoom, on
 * ShutDownUserLiveEvent.
 */
public class LiveHttpUtil {

    private static GetRequest<String> get(String serviceName, String tag) {
        return HttpClient.getInstance().get(serviceName, tag)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken());
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Adds a word blocked in my live room's chat.
     */
    public static void SetWordBlack(String word, HttpCallback callback) {
        get("Live.setSensitiveWords", "SetSensitiveWords")
                .params("word", word)
                .execute(callback);
    }

    /**
     * Opens my live room: info[0] {liveid, stream}.
     */
    public static void createRoom(String title, int isShop, HttpCallback callback) {
        get("Live.createRoom", "createRoom")
                .params("title", title)
                .params("isshop", isShop)
                .execute(callback);
    }

    /**
     * Whether liveuid's room can be entered: info[0] {liveid, title}.
     */
    public static void checkLive(String liveUid, String stream, HttpCallback callback) {
        get("Live.checkLive", "checkLive")
                .params("liveuid", liveUid)
                .params("stream", stream)
                .execute(callback);
    }

    /**
     * The wheel's winners in a room: every info[i] {name, nums, thumb}.
     */
    public static void getTurntableWin(String liveId, HttpCallback callback) {
        get("Live.getTurntableWin", "getTurntableWin")
                .params("liveid", liveId)
                .execute(callback);
    }

    /**
     * The room's current red packet, from the wap host (errCode "200" and data when there is one).
     */
    public static void queryLiveRedPack(String liveId, ICallBack<GetLiveRoomRedPack> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpHelper.getInstance().get(HttpConstant.LIVE_QUERY_LIVE_RED_PACKAGE, params, GetLiveRoomRedPack.class, callBack);
    }
}
