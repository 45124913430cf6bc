/*
 * Validates registration input and makes two kinds of request: SendVerificationCode issues a GET
 * to the SMS endpoint with phone and trade, and RegisterAccount posts phone, invitation code,
 * verification code and trade. Both show loading first and hide it on every reply. errCode "200"
 * means success, anything else sends errMsg to showMsg, and transport failures just hide loading.
 */
package com.obnedex.fyvideo.main.old.ui.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.RegisterContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterContract.IView> implements RegisterContract.IPresenter {
    @Override
    public void RegisterAccount() {
        // Checks run in order and stop at the first failure: empty phone, malformed phone, empty
        // verification code. The invitation code is not checked and is sent as getInvitationCode
        // returns it.
        final RegisterContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }
        if (CheckUtils.isNull(mView.getVerificationCode())) {
            mView.verificationCodeNull();
            return;
        }

        mView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mView.getPhone());
        params.put("inviteCode", mView.getInvitationCode());
        params.put("verifyCode", mView.getVerificationCode());
        params.put("trade", mView.getTrade());

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.REGISTER_ACCOUNT, params, BaseStringBean.class, new ICallBack<BaseStringBean>() {

            @Override
            public void onSuccess(BaseStringBean baseStringBean) {
                mView.hideLoading();
                if ("200".equals(baseStringBean.errCode)) {
                    mView.RegisterAccountSuccess(baseStringBean);
                } else {
                    mView.showMsg(baseStringBean.errMsg);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void SendVerificationCode(TextView mTvSendVerification, Context context) {
        final RegisterContract.IView mView = getView();
        // Only the phone is checked before sending, since no code has been entered at this stage.
        if (CheckUtils.isNull(mView.getPhone())) {
            mView.phoneIsNull();
            return;
        }
        if (!CheckUtils.isCellPhoneNumber(mView.getPhone())) {
            mView.inputRightPhone();
            return;
        }

        mView.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mView.getPhone());
        params.put("trade", mView.getTrade());

        // mTvSendVerification and context are used inside the callback, so they must stay
        // unassigned in this method (effectively final).
        HttpHelper.getInstance().get(HttpConstant.SEND_SMS, params, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean baseStringBean) {
                mView.hideLoading();
                if ("200".equals(baseStringBean.errCode)) {
                    // The countdown starts only after the server accepts the send, running 60000
                    // ms in 1000 ms ticks, which is 60 ticks on the given TextView; a rejected
                    // send leaves the TextView untouched by TimeCount.
                    new TimeCount(context, 60000L, 1000L, mTvSendVerification, 1).start();
                    mView.SendVerificationCodeSuccess(baseStringBean);
                } else {
                    mView.showMsg(baseStringBean.errMsg);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
            }
        });
    }
}
