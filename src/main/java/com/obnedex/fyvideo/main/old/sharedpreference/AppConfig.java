/*
 * Keeps the app's persisted settings as public static SharedPreference handles, each bound to one
 * string key and a typed default, and all created from a single private SPHelper store. Callers
 * read and write a setting through its handle rather than through raw keys, so the key strings
 * here are the only link to values already saved on the device. clearAll hands a reset of the
 * whole store to that helper.
 */
package com.obnedex.fyvideo.main.old.sharedpreference;

import android.content.Context;

/**
 * 保存数据说明
 * token        保存用户的token
 * userId       用户信息
 */
public final class AppConfig {

    /**
     * Must stay above every handle: each sPrefs.value call below reads this field in a static
     * initializer, and Java rejects that forward reference at compile time if the declaration is
     * moved lower. MODE_PRIVATE keeps the preferences file readable only by this app.
     */
    private static SPHelper sPrefs = new SPHelper("HDating", Context.MODE_PRIVATE);
    //===============已用key===================
    /**
     * 设备唯一id
     */
    public static SharedPreference<String> deviceId = sPrefs.value("deviceIdKey", (String) null);
    /**
     * 同步服务器时间至本地
     */
    public static SharedPreference<Long> syncTime = sPrefs.value("syncTime", 0L);
    /**
     * 保存用户的token
     */
    public static SharedPreference<String> token = sPrefs.value("token", "");
    /**
     * eoskit的userdata
     */
    public static SharedPreference<String> eosUserData = sPrefs.value("eosUserData", "");
    /**
     * String defaults differ by key. token, eosUserData, phone, username and pwd fall back to an
     * empty string, while userId and most other string keys fall back to null, passed through a
     * String cast so the handle stays typed as String.
     */
    public static SharedPreference<String> userId = sPrefs.value("userId", (String) null);//用户信息

    /**
     * 用于标注是否上传完整的信息
     */
    public static SharedPreference<Boolean> completeInfo = sPrefs.value("completeInfo", false);
    /**
     * 上传启动页成功后保存这个值
     */
    public static SharedPreference<String> codeStatus = sPrefs.value("codeStatus", (String) null);

    /**
     * userName and the later username are two distinct key strings that differ only in letter
     * case.
     */
    public static SharedPreference<String> userName = sPrefs.value("userName", (String) null);
    public static SharedPreference<Integer> userSex = sPrefs.value("userSex", 0);

    public static SharedPreference<String> historySearch = sPrefs.value("historySearch", (String) null);
    //语音控制是否开启
    public static SharedPreference<Boolean> openYuyin = sPrefs.value("openYuyin", true);
    /**
     * 登陆手机号
     */
    public static SharedPreference<String> phone = sPrefs.value("phone", "");
    //昵称-注册时保存
    public static SharedPreference<String> username = sPrefs.value("username", "");
    //验证码-注册时保存，修改密码时保存
    public static SharedPreference<String> pwd = sPrefs.value("pwd", "");
    public static SharedPreference<Boolean> openleida = sPrefs.value("openleida", true);
    public static SharedPreference<Boolean> openBiao = sPrefs.value("openBiao", true);
    public static SharedPreference<Integer> mapType = sPrefs.value("mapType", 0);
    public static SharedPreference<Boolean> mange = sPrefs.value("mange", false);
    //是否注册为健身教练  1 教练   用户 10
    public static SharedPreference<String> type = sPrefs.value("type", (String) null);

    //个人头像
    public static SharedPreference<String> avatar = sPrefs.value("avatar", (String) null);
    //个人头像
    public static SharedPreference<String> avatarAll = sPrefs.value("avatarAll", (String) null);

    public static SharedPreference<String> acteventId = sPrefs.value("acteventId", (String) null);
    /**
     * 活动用的参数
     */
    public static SharedPreference<String> acteventh5Id = sPrefs.value("acteventh5Id", (String) null);
    public static SharedPreference<String> orderId = sPrefs.value("orderId", (String) null);
    public static SharedPreference<String> acteventh5Img = sPrefs.value("acteventh5Img", (String) null);
    public static SharedPreference<String> actCoverImg = sPrefs.value("actCoverImg", (String) null);
    /**
     * 上传文件时使用
     */
    public static SharedPreference<String> QNupToken = sPrefs.value("QNupToken", (String) null);
    /**
     * 我的名片编号
     */
    public static SharedPreference<String> myTrackCode = sPrefs.value("myTrackCode", (String) null);
    /**
     * 代理编号
     */
    public static SharedPreference<String> agentType = sPrefs.value("agentType", (String) null);
    /**
     * 是否登录
     */
    public static SharedPreference<Boolean> isLogin = sPrefs.value("isLogin", false);

    //支付宝信息
    public static SharedPreference<Boolean> isHasAliPayClient = sPrefs.value("isHasAliPayClient", true);

    //VIP信息
    public static SharedPreference<Boolean> isVIP = sPrefs.value("isVip", false);//是否是VIP会员

    /**
     * The two VIP dialog flags have opposite defaults, true for isNeedShowVipDialog and false for
     * hasShowedVipDialog, so with neither key written the pair reads as needs showing and not yet
     * shown.
     */
    public static SharedPreference<Boolean> isNeedShowVipDialog = sPrefs.value("isNeedShowVipDialog", true);//是否需要显示VIP提示对话框
    public static SharedPreference<Boolean> hasShowedVipDialog = sPrefs.value("hasShowedVipDialog", false);//是否已显示过VIP提示对话框

    //用户钱包信息
    public static SharedPreference<String> userCoin = sPrefs.value("userCoin", (String) null);//用户代币数量
    /**
     * Wallet amounts are kept as Strings with null defaults, so any arithmetic or comparison on
     * them must parse first and cope with null or non-numeric text.
     */
    public static SharedPreference<String> userRMB = sPrefs.value("userRMB", (String) null);//等值人民币
    public static SharedPreference<String> userRMBToCount = sPrefs.value("userRMBToCount", (String) null);//需要圈圈币计算
    public static SharedPreference<String> balanceFormat = sPrefs.value("balanceFormat", (String) null);//可用DAPP余额
    public static SharedPreference<String> frozenFormat = sPrefs.value("frozenFormat", (String) null);//冻结DAPP余额
    public static SharedPreference<String> balance = sPrefs.value("balance", (String) null);//用户账户余额

    public static SharedPreference<String> powerBallValue = sPrefs.value("powerBallValue", (String) null);//算力球单倍点赞算力

    //更迭开始
    public static SharedPreference<String> codeUrl = sPrefs.value("codeUrl", (String) null);//二维码url
    /**
     * version is a String, while isVersionCancle further down stores an Integer with a null
     * default, so comparing the two needs a conversion.
     */
    public static SharedPreference<String> version = sPrefs.value("version", (String) null);//版本号
    public static SharedPreference<String> latestEOSPrice = sPrefs.value("latestEOSPrice", (String) null);//最新交易价格
    public static SharedPreference<String> latestNASTPrice = sPrefs.value("latestNASTPrice", (String) null);//最新交易价格
    public static SharedPreference<String> repoEOSPrice = sPrefs.value("repoEOSPrice", (String) null);
    //邀请好友绑定编号
    public static SharedPreference<String> mobileNo = sPrefs.value("mobileNo", (String) null);
    /**
     * invited_num and invited_max are both Strings, so checking the count against the limit means
     * parsing both and handling null first.
     */
    public static SharedPreference<String> invited_num = sPrefs.value("invited_num", (String) null);//邀请好友总数量
    public static SharedPreference<String> invited_max = sPrefs.value("invited_max", (String) null);//最多邀请好友数量
    //邀请质押的数量
    public static SharedPreference<String> invited_stake_num = sPrefs.value("invited_stake_num", (String) null);
    //邀请代理商数量
    public static SharedPreference<String> invited_agent_num = sPrefs.value("invited_agent_num", (String) null);
    //当前群的团长手机号
    public static SharedPreference<String> communityLeaderMobile = sPrefs.value("communityLeaderMobile", (String) null);
    //当前群IM房间id
    public static SharedPreference<String> communityId = sPrefs.value("communityId", (String) null);
    //当前群名称
    public static SharedPreference<String> communityName = sPrefs.value("communityName", (String) null);
    //当前群logo
    public static SharedPreference<String> communityLogo = sPrefs.value("communityLogo", (String) null);
    //当前群二维码标签
    public static SharedPreference<String> communityLabel = sPrefs.value("communityLabel", (String) null);
    //当前群二维码介绍
    public static SharedPreference<String> communityDesc = sPrefs.value("communityDesc", (String) null);
    //支付宝帐号
    public static SharedPreference<String> zfbAddress = sPrefs.value("zfbAddress", (String) null);
    //个性签名
    public static SharedPreference<String> zhangwen = sPrefs.value("zhangwen", (String) null);
    //    存储版本号   下次不再提醒
    public static SharedPreference<Integer> isVersionCancle = sPrefs.value("isVersionCancle", (Integer) null);
    /**
     * The field name and key differ here, as with isVIP and balanceStake. Only the key string
     * reaches storage, so renaming the field is harmless, but editing the key leaves earlier saved
     * values under the old key. The value is an Integer defaulting to 0, not a Boolean.
     */
    public static SharedPreference<Integer> hasShowMasterDialog = sPrefs.value("hasshowmaster", 0);
    public static SharedPreference<Integer> videoMask = sPrefs.value("video_mask", 0);
    /**
     * 30 is the only non-zero Integer default in this class. The other Integer handles start at 0,
     * or at null in the case of isVersionCancle.
     */
    public static SharedPreference<Integer> videoWebview = sPrefs.value("video_webview", 30);
    //教练用户质押的价格
    public static SharedPreference<String> balanceStake = sPrefs.value("balance_stake", (String) null);
    //教练用户质押的算力
    public static SharedPreference<String> power = sPrefs.value("power", (String) null);
    /**
     * The three video_type values are Longs defaulting to 0L, like syncTime, and each has its own
     * key.
     */
    public static SharedPreference<Long> video_type1 = sPrefs.value("video_type1", 0L);
    public static SharedPreference<Long> video_type2 = sPrefs.value("video_type2", 0L);
    public static SharedPreference<Long> video_type3 = sPrefs.value("video_type3", 0L);


    //更迭结束


    public static void clearAll() {
        // Delegates to the helper's clearAll on the one shared store. No per-key reset exists
        // here, so clearing only some settings means writing those handles individually.
        sPrefs.clearAll();
    }
}
