/*
 * Drives a voice withdrawal screen: it loads the user's default payout account and the list of
 * allowed payout methods, and it submits a withdrawal request. getPayInfoAccountList and
 * getWithdrawalType fill the view with data. getWithdrawal reads the amount and pay method from
 * the view and validates them before posting. Each response is accepted only when errCode equals
 * "200"; otherwise errMsg is shown.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AccountBean;
import com.obnedex.fyvideo.main.old.bean.WithdrawalTypeBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.VoiceWithdrawalContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class VoiceWithdrawalPresenter extends BasePresenter<VoiceWithdrawalContract.IView> implements VoiceWithdrawalContract.IPresenter {

    @Override
    public void getPayInfoAccountList() {
        final VoiceWithdrawalContract.IView mView = getView();
        // Paired with hideLoading in both callbacks, so the indicator is cleared whether the
        // request succeeds or fails.
        mView.showLoading("");
        Map<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_DEFAULT_ACCOUNT, map, AccountBean.class, new ICallBack<AccountBean>() {
            @Override
            public void onSuccess(AccountBean data) {
                mView.hideLoading();
                if ("200".equals(data.errCode)){
                    mView.onReturnPayInfoccountListSuccess(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getWithdrawal(String bankId) {
        // Checks run in a fixed order and stop at the first failure: empty amount, then an amount
        // that is not an int or is out of range, then an empty pay method. Loading is shown only
        // after all of them pass.
        final VoiceWithdrawalContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getNum())){
            mView.NumNull();
            return;
        }// 1-999999
        // The amount must parse as an int from 1 to 999999. For example, "0" and "1000000" go to
        // inputRightNum, and so does text that is not a whole int.
        int num;
        try {
            num = Integer.parseInt(mView.getNum());
        } catch (NumberFormatException e) {
            mView.inputRightNum();
            return;
        }
        if (num < 1 || num > 999999){
            mView.inputRightNum();
            return;
        }
        if (CheckUtils.isNull(mView.getPayMethod())){
            mView.PayMethodNull();
            return;
        }
        mView.showLoading("");
        Map<String, Object> map = new HashMap<>();
        // The amount is sent as the text from mView.getNum() rather than the parsed num; for input
        // "50" the server receives the string "50".
        map.put("num", mView.getNum());
        map.put("payMethod", mView.getPayMethod());
        map.put("tradePwd", mView.getTradePwd());
        // bankId comes from the caller's argument, while num, payMethod and tradePwd are read from
        // the view at submit time.
        map.put("bankId", bankId);

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VOICE_WITHDRAWAL, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                mView.hideLoading();
                if ("200".equals(data.errCode)){
                    mView.onReturnWithdrawalSuccess(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getWithdrawalType() {
        final VoiceWithdrawalContract.IView mView = getView();
        Map<String, Object> map = new HashMap<>();
        // Uses the same GET_PROPORTION endpoint as the VIP fee lookup, here with paramCode
        // CASH_OUT_PAY_METHOD to fetch the payout methods, parsed as WithdrawalTypeBean.
        map.put("paramCode", "CASH_OUT_PAY_METHOD");
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, WithdrawalTypeBean.class, new ICallBack<WithdrawalTypeBean>() {
            @Override
            public void onSuccess(WithdrawalTypeBean data) {
                if ("200".equals(data.errCode)){
                    mView.onReturnWithdrawalType(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }
}
