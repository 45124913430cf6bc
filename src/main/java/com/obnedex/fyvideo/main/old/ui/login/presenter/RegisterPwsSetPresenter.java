/*
 * Checks the two password entries of the registration password step and posts phone plus password
 * to the set-password endpoint. The view receives a RegisterBean when errCode is "200" and the
 * server's errMsg otherwise. Loading is shown before the request and hidden on every reply or
 * failure.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.RegisterBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.RegisterPwsSetContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class RegisterPwsSetPresenter extends BasePresenter<RegisterPwsSetContract.IView> implements RegisterPwsSetContract.IPresenter {
    @Override
    public void RegisterSetPws() {
        final RegisterPwsSetContract.IView mView = getView();

        // Order matters: both fields are checked for emptiness, then each for format, and only
        // then for equality, so a mismatch is reported only when both entries are individually
        // valid.
        if (CheckUtils.isNull(mView.getPassword())) {
            mView.passwordIsNull();
            return;
        }
        if (CheckUtils.isNull(mView.getRepeatPassword())) {
            mView.passwordIsNull();
            return;
        }

        // Each entry must be 6 to 18 characters and pass isLetterDigit; for example "abc123"
        // passes while "abc" fails on length.
        if (mView.getPassword().length() < 6 || mView.getPassword().length() > 18 || !CheckUtils.isLetterDigit(mView.getPassword())) {
            mView.inputRightPassword();
            return;
        }

        if (mView.getRepeatPassword().length() < 6 || mView.getRepeatPassword().length() > 18 || !CheckUtils.isLetterDigit(mView.getRepeatPassword())) {
            mView.inputRightPassword();
            return;
        }

        // With "abc123" and "abc124", both pass the format checks and reach this test, which
        // reports passwordDifferent.
        if (!mView.getPassword().equals(mView.getRepeatPassword())) {
            mView.passwordDifferent();
            return;
        }

        mView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        // The phone comes from the view unchecked; only the passwords are validated in this
        // presenter.
        params.put("mobile", mView.getPhone());
        params.put("loginPwd", mView.getPassword());

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.REGISTER_SET_PWS, params, RegisterBean.class, new ICallBack<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean registerBean) {
                mView.hideLoading();
                if ("200".equals(registerBean.errCode)) {
                    mView.RegisterSetPwsSuccess(registerBean);
                } else {
                    mView.showMsg(registerBean.errMsg);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
            }
        });
    }
}
