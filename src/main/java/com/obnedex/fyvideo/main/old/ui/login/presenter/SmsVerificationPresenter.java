/*
 * Drives phone-verification flows for a screen: sending an SMS code, checking a code, registering
 * a user with third-party login data, and third-party login itself. The phone-based methods first
 * require a phone that CheckUtils.isCellPhoneNumber accepts. The code-based ones then also require
 * a verification code, and each returns after the first failing check. The SMS send is a GET with
 * query parameters through the shared HttpHelper, and the other requests post JSON maps. Every
 * reply hides loading, then sends "200" to a success callback and other codes to showMsg, or to
 * ThirdLoginErr for third-party login. Transport failures only hide loading.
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
import com.obnedex.fyvideo.main.old.ui.login.contract.SmsVerificationContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

public class SmsVerificationPresenter extends BasePresenter<SmsVerificationContract.IView> implements SmsVerificationContract.IPresenter {
    /**
     * 验证验证码
     */
    @Override
    public void CheckVerification() {
        // The view is fetched once and captured by the callback, so the reply goes to this
        // instance even if getView later returns something else.
        SmsVerificationContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if (CheckUtils.isNull(mView.getVerificationCode())) {
            mView.verificationNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        // inviteCode is sent with a blank value on every call, while trade is read from the view.
        map.put("inviteCode", "");
        map.put("trade", mView.getTrade());
        map.put("verifyCode", mView.getVerificationCode());
        // The code is submitted to REGISTER_ACCOUNT with BaseStringBean as the reply type, and a
        // "200" reply is passed to CheckVerificationSuccess.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.REGISTER_ACCOUNT, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.CheckVerificationSuccess(bean);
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
        SmsVerificationContract.IView mView = getView();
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
        // Unlike the other requests in this class, this one is a GET through HttpHelper.get, with
        // mobile and trade as its parameters.
        HttpHelper.getInstance().get(HttpConstant.SEND_SMS, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    // TimeCount on the given TextView starts only on a "200" reply, before
                    // SendVerificationCodeSuccess. A rejected or failed send leaves the TextView
                    // untouched by this presenter.
                    new TimeCount(context, 60000, 1000, mTvSendVerification, 1).start();
                    mView.SendVerificationCodeSuccess(bean);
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
     * 注册用户
     */
    @Override
    public void RegisterUser(LoginData mData) {
        SmsVerificationContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if (CheckUtils.isNull(mView.getVerificationCode())) {
            mView.verificationNull();
            return;
        }
        mView.showLoading("正在请求数据...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        // Avatar, login type, nickname and openid come from mData, and are combined with the phone
        // and verification code taken from the view.
        map.put("avatar", mData.getAvatar());
        map.put("loginType", mData.getType());
        map.put("nickName", mData.getNickName());
        map.put("openid", mData.getOpenID());
        map.put("verifyCode", mView.getVerificationCode());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.REGISTER_USER, map, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean mLoginSuccessBean) {
                mView.hideLoading();
                // A null errCode is not equal to "200", so it goes to showMsg without throwing.
                if ("200".equals(mLoginSuccessBean.errCode)) {
                    // A 200 reply whose data is present with a token that is neither null nor "" goes to
                    // ThirdLoginSuccess together with mData. Any other 200 reply goes to
                    // RegisterUserSuccess.
                    if(mLoginSuccessBean.data != null && mLoginSuccessBean.data.token != null && !"".equals(mLoginSuccessBean.data.token)){
                        mView.ThirdLoginSuccess(mLoginSuccessBean, mData);
                    }else{
                        mView.RegisterUserSuccess();
                    }
                } else {
                    mView.showMsg(mLoginSuccessBean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }

    /**
     * 三方登录
     */
    @Override
    public void ThirdLogin(LoginData mData) {
        // No input checks run here, so mData is sent as given. A null mData would throw at
        // getAvatar after loading is already showing.
        SmsVerificationContract.IView mView = getView();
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
                    // Rejections go to ThirdLoginErr instead of showMsg, so the view handles a
                    // failed third-party login through its own callback.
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
