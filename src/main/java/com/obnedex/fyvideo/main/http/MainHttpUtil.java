/*
 * Static wrappers that turn each appapi service into a GET request built by HttpClient. Every call
 * goes through get(), which adds the current uid and token from CommonAppConfig. The wrapper then
 * adds its own parameters and executes with the caller's HttpCallback, so replies arrive later in
 * that callback. Each request's tag is the wrapper's own name, and that name is what cancel takes;
 * for example, cancel("getUserHome") targets pending user-home requests.
 */
package com.obnedex.fyvideo.main.http;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.GetRequest;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.interfaces.CommonCallback;

/**
 * Appapi calls of the main module. Each request carries uid and token and is tagged for cancel().
 */
public class MainHttpUtil {

    /**
     * uid and token are read at each call, so every request carries the credentials that are
     * current when it is built.
     */
    private static GetRequest<String> get(String serviceName, String tag) {
        return HttpClient.getInstance().get(serviceName, tag)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken());
    }

    /**
     * Works by tag; two calls of the same wrapper share one tag, so cancel cannot tell them apart.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * The logged-in user's own info. The UserBean is kept in CommonAppConfig before the callback.
     */
    public static void getBaseInfo(final CommonCallback<UserBean> commonCallback) {
        // Delegates to the overload below, so both overloads share the getBaseInfo tag.
        getBaseInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code with at least one info entry updates anything; any other reply
                // leaves CommonAppConfig untouched and never calls commonCallback.
                if (code == 0 && info.length > 0) {
                    UserBean bean = JSON.parseObject(info[0], UserBean.class);
                    // Stored before the callback runs, so code inside the callback already sees
                    // the new user.
                    CommonAppConfig.getInstance().setUserBean(bean);
                    if (commonCallback != null) {
                        commonCallback.callback(bean);
                    }
                }
            }
        });
    }

    /**
     * Sends only uid and token and leaves the reply to the caller, whereas the overload above
     * parses it.
     */
    public static void getBaseInfo(HttpCallback callback) {
        get("User.getBaseInfo", "getBaseInfo").execute(callback);
    }

    /**
     * Another user's home page: info[0] as getBaseInfo plus isattention.
     */
    public static void getUserHome(String touid, HttpCallback callback) {
        get("User.getUserHome", "getUserHome")
                .params("touid", touid)
                .execute(callback);
    }

    /**
     * Counts of a user's page: praise, fans, follows, workVideos, likeVideos.
     */
    public static void getUserInfo(String touid, HttpCallback callback) {
        get("User.getUserInfo", "getUserInfo")
                .params("touid", touid)
                .execute(callback);
    }

    /**
     * Registers the push id of this device for the user ("" unregisters).
     */
    public static void upUserPush(String pushId) {
        get("Login.upUserPush", "upUserPush")
                .params("pushid", pushId)
                .execute(new HttpCallback() {
                    // The reply is not examined, so callers get no result from this request.
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    public static void getImMsgAtList(int p, HttpCallback callback) {
        get("Message.getAtList", "getImMsgAtList")
                .params("p", p)
                .execute(callback);
    }

    public static void getShopDetail(String touid, int p, HttpCallback callback) {
        get("Shop.getShop", "getShopDetail")
                .params("touid", touid)
                .params("p", p)
                .execute(callback);
    }

    public static void getGoodsRecord(int p, HttpCallback callback) {
        get("Shop.getGoodsRecord", "getGoodsRecord")
                .params("p", p)
                .execute(callback);
    }

    public static void getGoodsInfo(String goodsId, HttpCallback callback) {
        get("Shop.getGoods", "getGoodsInfo")
                .params("goodsid", goodsId)
                .execute(callback);
    }

    public static void setGoodsCollect(String goodsId, HttpCallback callback) {
        get("Shop.setCollect", "setGoodsCollect")
                .params("goodsid", goodsId)
                .execute(callback);
    }

    /**
     * status 1 puts the goods on sale, -1 takes them off.
     */
    public static void setGoodsStatus(String goodsId, int status, HttpCallback callback) {
        get("Shop.upStatus", "setGoodsStatus")
                .params("goodsid", goodsId)
                .params("status", status)
                .execute(callback);
    }

    public static void deleteGoods(String goodsId, HttpCallback callback) {
        get("Shop.delGoods", "deleteGoods")
                .params("goodsid", goodsId)
                .execute(callback);
    }

    public static void getAuthInfo(HttpCallback callback) {
        get("Auth.getAuth", "getAuthInfo").execute(callback);
    }

    /**
     * The three views are the remote file names the cloud upload gave.
     */
    public static void setAuth(String realName, String cerNo, String mobile, String frontView,
                               String backView, String handsetView, HttpCallback callback) {
        get("Auth.setAuth", "setAuth")
                .params("real_name", realName)
                .params("cer_no", cerNo)
                .params("mobile", mobile)
                .params("front_view", frontView)
                .params("back_view", backView)
                .params("handset_view", handsetView)
                .execute(callback);
    }
}
