/*
 * Logs a user in with a phone and SMS code, sends that code, and logs in with third-party account
 * data. Code login and code send both return at the first failed check: phone empty, phone
 * rejected by CheckUtils.isCellPhoneNumber, or, for login only, code empty. Code login and
 * third-party login post JSON, and code sending uses a GET with mobile and trade. Each reply hides
 * loading first. It then sends "200" to a success callback and other codes to showMsg, or to
 * ThirdLoginErr for third-party login.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.common.mob.LoginData;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.LoginVerificationContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

public class VerificationLoginPresenter extends BasePresenter<LoginVerificationContract.IView> implements LoginVerificationContract.IPresenter {


    /**
     * 验证码登录
     */
    @Override
    public void LoginByVerification() {
        // The view is fetched once and captured by the anonymous callback, which later reports the
        // reply to it.
        LoginVerificationContract.IView mView = getView();
        if(CheckUtils.isNull(mView.getPhone())){
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if(CheckUtils.isNull(mView.getVerificationCode())){
            mView.verificationNull();
            return;
        }
        mView.showLoading("正在登录中....");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        map.put("code", mView.getVerificationCode());
        // The value from the view's getDevice is sent under the imsi key, alongside the phone and
        // code.
        map.put("imsi", mView.getDevice());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VERIFICATION_LOGIN, map, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    // The whole LoginSuccessBean is passed on with no token check. This differs
                    // from RegisterUser in SmsVerificationPresenter, which branches on the token.
                    mView.LoginByVerificationSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }
    /**
     * 发送验证码
     */
    @Override
    public void SendVerificationCode(TextView mTvSendVerification, Context context) {
        // Runs the same checks and request as SmsVerificationPresenter.SendVerificationCode,
        // including the GET with mobile and trade.
        LoginVerificationContract.IView   mView = getView();
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        map.put("trade", mView.getTrade());
        HttpHelper.getInstance().get(HttpConstant.SEND_SMS, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    // The TimeCount starts only on a "200" reply, and it starts before the view's
                    // success callback runs.
                    new TimeCount(context, 60000, 1000, mTvSendVerification, 1).start();
                    mView.SendVerificationCodeSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A transport failure only hides loading, so the TextView and view get no further
                // callback.
                mView.hideLoading();
            }
        });
    }

    /**
     * 三方登录
     */
    @Override
    public void ThirdLogin(LoginData mData) {
        // mData is used without checks, so a null mData throws at getAvatar after loading has been
        // shown.
        LoginVerificationContract.IView mView = getView();
        mView.showLoading("正在登录中....");
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", mData.getAvatar());
        map.put("nickName", mData.getNickName());
        map.put("openid", mData.getOpenID());
        map.put("loginType", mData.getType());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.THIRD_LOGIN, map, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.ThirdLoginSuccess(bean, mData);
                } else {
                    // Rejections go to ThirdLoginErr rather than showMsg.
                    mView.ThirdLoginErr(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }
}
