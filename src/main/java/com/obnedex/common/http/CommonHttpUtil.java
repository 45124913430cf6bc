package com.obnedex.common.http;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.event.FollowEvent;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Appapi calls shared by several modules. Each carries uid and token as params.
 */
public class CommonHttpUtil {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Cloud storage settings: info[0] is an UploadInfoBean.
     */
    public static void getCosInfo(HttpCallback callback) {
        HttpClient.getInstance().get("Video.getCosInfo", "getCosInfo")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Temporary COS credentials: info[0] has tmpSecretId, tmpSecretKey, sessionToken, expiredTime.
     */
    public static void getTxUploadCredential(HttpCallback callback) {
        HttpClient.getInstance().get("Video.getFederationToken", "getFederationToken")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Toggles following touid. The new state (info[0].isattention, 1 = following) is posted as a
     * FollowEvent and handed to callback when one is given.
     */
    public static void setAttention(final String touid, final CommonCallback<Integer> callback) {
        HttpClient.getInstance().get("User.setAttention", "setAttention")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", touid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            int isAttention = JSON.parseObject(info[0]).getIntValue("isattention");
                            EventBus.getDefault().post(new FollowEvent(touid, isAttention));
                            if (callback != null) {
                                callback.callback(isAttention);
                            }
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }
}
