/*
 * Gathers the web page and payment callback addresses the app needs, each a fixed path on the
 * server named by CommonAppConfig.HOST. Every constant is a static final String made by joining
 * HOST with a path. Each value is therefore set once and does not follow any later change to the
 * host, so the host must be correct in CommonAppConfig itself.
 */
package com.obnedex.common;

/**
 * Several addresses end in a query parameter with '=' but no value: SHARE_VIDEO ends in videoid=,
 * REPORT in touid= and MAKE_MONEY_SHARE in uid=. They are complete only once an id is appended, so
 * a video id of 42 gives HOST plus /Appapi/video/index?videoid=42. The Portal page addresses carry
 * their own fixed id instead, such as id=26 or id=37.
 */
public class HtmlConfig {

    /**
     * 注册协议
     */
    public static final String LOGIN_PRIVCAY = CommonAppConfig.HOST + "/Portal/page/index?id=26";

    /**
     * 视频分享页地址
     */
    public static final String SHARE_VIDEO = CommonAppConfig.HOST + "/Appapi/video/index?videoid=";

    /**
     * 我的认证
     */
    public static final String MY_AUTH = CommonAppConfig.HOST + "/Appapi/Auth/index";

    /**
     * 关于我们
     */
    public static final String ABOUT_US = CommonAppConfig.HOST + "/Appapi/About/index";

    /**
     * 举报
     */
    public static final String REPORT = CommonAppConfig.HOST + "/Appapi/Userreport/index?touid=";

    /**
     * 阿里支付回调地址
     */
    public static final String ALI_PAY_NOTIFY_URL = CommonAppConfig.HOST + "/Appapi/Popularback/notify_ali";

    /**
     * 我的钻石
     */
    public static final String COIN_DETAIL = CommonAppConfig.HOST + "/Appapi/cash/record";

    /**
     * 余额详情
     */
    public static final String CASH_DETAIL = CommonAppConfig.HOST + "/Appapi/cash/cash";

    /**
     * 赚钱
     */
    public static final String MAKE_MONEY = CommonAppConfig.HOST + "/Appapi/agent/index";

    /**
     * 赚钱分享
     */
    public static final String MAKE_MONEY_SHARE = CommonAppConfig.HOST + "/Appapi/agentshare/index?uid=";

    /**
     * 商家入驻申请
     */
    public static final String SHOP_APPLY= CommonAppConfig.HOST + "/Appapi/shop/index";

    /**
     * 幸运礼物
     */
    public static final String LUCK_GIFT_TIP= CommonAppConfig.HOST + "/Portal/page/index?id=*";

    /**
     * 贡献榜
     */
    public static final String LIVE_LIST= CommonAppConfig.HOST + "/Appapi/contribute/index?uid=";

    /**
     * 主页分享
     */
    public static final String SHARE_HOME_PAGE= CommonAppConfig.HOST + "/Appapi/home/index?touid=";

    /**
     * 钻石充值支付宝回调地址
     */
    public static final String ALI_PAY_COIN_URL= CommonAppConfig.HOST + "/Appapi/Pay/notify_ali";

    /**
     * vip充值支付宝回调地址
     */
    public static final String ALI_PAY_VIP_URL= CommonAppConfig.HOST + "/Appapi/Vipback/notify_ali";

    /**
     * 支付协议
     */
    public static final String CHARGE_PRIVCAY= CommonAppConfig.HOST + "/Portal/page/index?id=37";

    /**
     * 直播授权协议
     */
    public static final String LIVE_PERMISSION= CommonAppConfig.HOST + "/Appapi/Liveauthority/index";

    /**
     * 注销协议
     */
    public static final String CANCEL_ACCOUNT= CommonAppConfig.HOST + "/portal/page/index/?id=151";

    /**
     * 游戏玩法
     */
    public static final String GAME_RULE= CommonAppConfig.HOST + "/Portal/page/index?id=152";
}
