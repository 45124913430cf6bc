/*
 * Each method builds a route from one of the path constants, adds any extras by key, and
 * navigates. greenChannel makes these calls skip ARouter's interceptors.
 */
package com.obnedex.common.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens screens through the ARouter route groups of com.alibaba.android.arouter.routes.
 */
public class RouteUtil {

    /**
     * These strings must equal the paths the target activities register with ARouter.
     */
    public static final String PATH_LOGIN = "/main/NewLoginActivity";
    public static final String PATH_AUTH = "/main/AuthActivity";
    public static final String PATH_USER_HOME = "/main/UserHomeActivity";
    public static final String PATH_GOODS_DETAIL = "/main/GoodsDetailActivity";
    public static final String PATH_FUK_COIN = "/main/FukCoinPayActivity";

    public static void forwardLogin() {
        ARouter.getInstance().build(PATH_LOGIN).greenChannel().navigation();
    }

    public static void forwardAuth() {
        ARouter.getInstance().build(PATH_AUTH).greenChannel().navigation();
    }

    public static void forwardMyFUkCoin() {
        ARouter.getInstance().build(PATH_FUK_COIN).greenChannel().navigation();
    }

    /**
     * imEnable is always sent as true, and the receiving screen reads toUid and imEnable under
     * these keys.
     */
    public static void forwardUserHome(String toUid) {
        ARouter.getInstance().build(PATH_USER_HOME)
                .withString("toUid", toUid)
                .withBoolean("imEnable", true)
                .greenChannel()
                .navigation();
    }

    /**
     * fromShop and useOption become GoodsDetailActivity's "videoFromUserHome" and "videoKey".
     */
    public static void forwardGoodsDetail(String goodsId, boolean fromShop, boolean useOption) {
        // The goods id travels under the key "videoGoods", and the receiver must read the same
        // three keys.
        ARouter.getInstance().build(PATH_GOODS_DETAIL)
                .withString("videoGoods", goodsId)
                .withBoolean("videoFromUserHome", fromShop)
                .withBoolean("videoKey", useOption)
                .greenChannel()
                .navigation();
    }
}
