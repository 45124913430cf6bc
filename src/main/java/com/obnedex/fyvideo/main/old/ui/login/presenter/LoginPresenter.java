/*
 * Validates the password login form and posts it to the login endpoint, and separately posts
 * third-party login data. Each request first shows a loading indicator and every outcome hides it.
 * A reply counts as success only when its errCode is the string "200"; otherwise the server's
 * errMsg goes to showMsg or ThirdLoginErr. Transport failures only hide the loading indicator and
 * show no message.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import com.obnedex.common.mob.LoginData;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.LoginContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPresenter {
    @Override
    public void LoginByPassword() {
        // Checks stop at the first failure, in this order: empty phone, malformed phone, empty
        // password, bad password; each reports through its own view callback and sends nothing.
        final LoginContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if (CheckUtils.isNull(mView.getPassword())) {
            mView.passwordIsNull();
            return;
        }
        // Accepts 6 to 18 characters that also pass isLetterDigit; for example "abc12" has length
        // 5 and is rejected before isLetterDigit even runs.
        if (mView.getPassword().length() < 6 || mView.getPassword().length() > 18 || !CheckUtils.isLetterDigit(mView.getPassword())) {
            mView.inputRightPassword();
            return;
        }

        mView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mView.getPhone());
        params.put("loginPwd", mView.getPassword());
        // The device value from the view travels under the "imsi" key.
        params.put("imsi", mView.getDevice());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.LOGIN_PASSWORD, params, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {

            @Override
            public void onSuccess(LoginSuccessBean loginSuccessBean) {
                try {
                    mView.hideLoading();
                    // Comparing from the literal side means a null errCode counts as failure
                    // instead of throwing.
                    if ("200".equals(loginSuccessBean.errCode)) {
                        mView.LoginByPasswordSuccess(loginSuccessBean);
                    } else {
                        mView.showMsg(loginSuccessBean.errMsg);
                    }
                }catch (Exception e){
                    // If a view callback throws, the exception is printed and loading is hidden
                    // again, so a failing success handler does not leave the indicator showing.
                    e.printStackTrace();
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void ThirdLogin(final LoginData mLoginData) {
        // No input checks here; the four LoginData fields are sent as given, and mLoginData is
        // final so the callback can pass it back through ThirdLoginSuccess.
        final LoginContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", mLoginData.getAvatar());
        params.put("nickName", mLoginData.getNickName());
        params.put("openid", mLoginData.getOpenID());
        params.put("loginType", mLoginData.getType());

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.THIRD_LOGIN, params, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {

            @Override
            public void onSuccess(LoginSuccessBean loginSuccessBean) {
                try {
                    mView.hideLoading();
                    if ("200".equals(loginSuccessBean.errCode)) {
                        mView.ThirdLoginSuccess(loginSuccessBean, mLoginData);

                    } else {
                        mView.ThirdLoginErr(loginSuccessBean.errMsg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
            }
        });
    }

    private void ThirdRegister(String data, String phone, String openID, String type) {
    }
}
