package com.obnedex.video.http;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;

/**
 * Appapi calls of the video module. Each carries uid and token; the tag names the request for
 * cancel().
 */
public class VideoHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Whether the user may go live and publish videos: info[0] {live_status, video_status, live_msg,
     * video_msg, isshop}; code 1001 = not verified.
     */
    public static void checkLiveVipStatus(HttpCallback callback) {
        HttpClient.getInstance().get("Live.checkLiveVipStatus", "checkLiveVipStatus")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * One video: info[0] is a VideoBean (with "userinfo").
     */
    public static void getVideo(String videoId, HttpCallback callback) {
        HttpClient.getInstance().get("Video.getVideo", "getVideo")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("videoid", videoId)
                .execute(callback);
    }

    /**
     * Hot-up choices: info[0] {moneylist, length_list, coin, tips, base, ...}.
     */
    public static void getHotUpInfo(HttpCallback callback) {
        HttpClient.getInstance().get("Popular.getInfo", "getHotUpInfo")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Pays a hot-up of videoId for length hours at money an hour from the coin balance, behind the
     * trade password; code 1005 = not enough coins.
     */
    public static void getHotUpCoinPay(String videoId, long length, long money, String password, HttpCallback callback) {
        HttpClient.getInstance().get("Popular.balancePay", "getHotUpCoinPay")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("videoid", videoId)
                .params("length", length)
                .params("money", money)
                .params("password", password)
                .execute(callback);
    }

    /**
     * Adds goods (empty goodsId) or edits them; thumb is the uploaded file's key or the old URL.
     */
    public static void setGoods(String goodsId, String name, String href, String thumb, String des,
                                String price, String oldPrice, HttpCallback callback) {
        HttpClient.getInstance().get("Shop.setGoods", "setGoods")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("goodsid", goodsId == null ? "" : goodsId)
                .params("name", name)
                .params("href", href)
                .params("thumb", thumb)
                .params("des", des)
                .params("price", price)
                .params("old_price", oldPrice)
                .execute(callback);
    }
}
