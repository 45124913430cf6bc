/*
 * Validates a new password and its repeat from the view, then posts them with the phone number to
 * one of three endpoints and reports the reply to the view. Each method runs its checks in a fixed
 * order and returns at the first failure. So the view gets one error callback and no request is
 * sent. When every check passes, it shows loading, builds a HashMap body and posts it as JSON
 * through the shared HttpHelper instance. The reply callback hides loading first. It then sends
 * errCode "200" to a method-specific success callback and any other code to showMsg with errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.SetNewPwsContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class SetNewPwsPresenter extends BasePresenter<SetNewPwsContract.IView> implements SetNewPwsContract.IPresenter {
    /**
     * 忘记密码设置新密码
     */
    @Override
    public void UpdatePassword() {
        // getView() is read once into a local that the anonymous ICallBack captures, so the reply
        // goes to the view that was current when the request started.
        SetNewPwsContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPassword())) {
            mView.passwordIsNull();
            return;
        }
        if (CheckUtils.isNull(mView.getRepeatPassword())) {
            mView.passwordIsNull();
            return;
        }
        // The login password must be 6 to 18 characters and pass CheckUtils.isLetterDigit. For
        // example, "abc12" (5 characters) or a 19-character value fails on length, while "abc123"
        // passes length and is then judged only by isLetterDigit.
        if ((mView.getPassword().length() < 6 || mView.getPassword().length() > 18) || !CheckUtils.isLetterDigit(mView.getPassword())) {
            mView.inputRightPassword();
            return;
        }
        // The repeat is checked by the same rule before the equality test. So two valid but
        // different values such as "abc123" and "abc124" reach passwordDifferent, while an invalid
        // repeat reports inputRightPassword even when the first entry is fine.
        if ((mView.getRepeatPassword().length() < 6 || mView.getRepeatPassword().length() > 18) || !CheckUtils.isLetterDigit(mView.getRepeatPassword())) {
            mView.inputRightPassword();
            return;
        }
        if (!mView.getPassword().equals(mView.getRepeatPassword())) {
            mView.passwordDifferent();
            return;
        }
        // Loading is shown only after every check passes, and each reply path below hides it
        // again.
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        map.put("loginPwd", mView.getPassword());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.FORGET_PWS_SET, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                // Putting the literal first means a null errCode falls to showMsg instead of
                // throwing.
                if ("200".equals(bean.errCode)) {
                    mView.UpdatePasswordSuccess(bean);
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
     * 设置交易密码
     */
    @Override
    public void UpdateTransactionPassword() {
        SetNewPwsContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPassword())) {
            mView.passwordIsNull();
            return;
        }
        if (CheckUtils.isNull(mView.getRepeatPassword())) {
            mView.passwordIsNull();
            return;
        }
        // The transaction password must be exactly 6 characters, with no character-class check.
        // For example, "12345" and "1234567" fail and "123456" passes.
        if (mView.getPassword().length() != 6) {
            mView.inputRightTransactionPassword();
            return;
        }
        if (mView.getRepeatPassword().length() != 6) {
            mView.inputRightTransactionPassword();
            return;
        }
        if (!mView.getPassword().equals(mView.getRepeatPassword())) {
            mView.passwordDifferent();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getPhone());
        // Only the first entry is sent as tradePwd, because equality with the repeat has already
        // been enforced.
        map.put("tradePwd", mView.getPassword());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_TTRANSACTION, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.UpdateTransactionPasswordSuccess(bean);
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
     * 登录页面补充密码
     */
    @Override
    public void UnionRegisterAddPwd(String tel, String inviteCode, String nowPwsId) {
        // Applies the same 6-to-18 letter/digit password rules as UpdatePassword, then also
        // requires an invite code from the view.
        SetNewPwsContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPassword())) {
            mView.passwordIsNull();
            return;
        }
        if (CheckUtils.isNull(mView.getRepeatPassword())) {
            mView.passwordIsNull();
            return;
        }
        if ((mView.getPassword().length() < 6 || mView.getPassword().length() > 18) || !CheckUtils.isLetterDigit(mView.getPassword())) {
            mView.inputRightPassword();
            return;
        }
        if ((mView.getRepeatPassword().length() < 6 || mView.getRepeatPassword().length() > 18) || !CheckUtils.isLetterDigit(mView.getRepeatPassword())) {
            mView.inputRightPassword();
            return;
        }
        if (!mView.getPassword().equals(mView.getRepeatPassword())) {
            mView.passwordDifferent();
            return;
        }
        // The invite code is required and is checked only after both passwords pass.
        if(CheckUtils.isNull(mView.getInviteCode())){
            mView.inviteCodeIsNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteCode", mView.getInviteCode());
        map.put("mobile", mView.getPhone());
        map.put("loginPwd", mView.getPassword());
        // The reply is parsed as LoginSuccessBean rather than BaseStringBean, and on "200" the
        // whole bean is handed to UnionRegisterAddPwdSuccess.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.unionRegisterAddPwd, map, LoginSuccessBean.class, new ICallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(LoginSuccessBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.UnionRegisterAddPwdSuccess(bean);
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
}
