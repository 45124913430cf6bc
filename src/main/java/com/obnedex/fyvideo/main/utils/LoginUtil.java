/*
 * Signs the user out: it clears the saved login data, then logs out of messaging, push and the
 * analytics profile, in that order.
 */
package com.obnedex.fyvideo.main.utils;

import com.umeng.analytics.MobclickAgent;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.jpush.utils.ImMessageUtil;
import com.obnedex.jpush.utils.ImPushUtil;

public class LoginUtil {
    /**
     * 登出接口
     */
    public static void logout() {
        CommonAppConfig.getInstance().clearLoginInfo();
        ImMessageUtil.getInstance().logoutEMClient();////注销极光
        ImPushUtil.getInstance().logout();
        MobclickAgent.onProfileSignOff();////友盟登出
    }
}
