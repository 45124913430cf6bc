/*
 * Backs a withdrawal screen: it loads the user's payout accounts, loads the list of payout
 * methods, and submits a withdrawal. getWithdrawal checks the view's amount and pay method before
 * any request is made. It stops at the first failed check with its own view callback and shows no
 * loading indicator in that case. Once the checks pass, it posts the amount, pay method, trade
 * password and bank id, and hides the indicator on success or failure. The account and method
 * lists are fetched independently of each other.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AccountBean;
import com.obnedex.fyvideo.main.old.bean.WithdrawalTypeBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PAGWithdrawalContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class PAGWithdrawalPresenter extends BasePresenter<PAGWithdrawalContract.IView> implements PAGWithdrawalContract.IPresenter {
    @Override
    public void getPayInfoAccountList() {
        PAGWithdrawalContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The empty map means accounts are fetched with no parameters, under a loading indicator
        // that is hidden on both outcomes.
        HttpHelper.getInstance().get(HttpConstant.GET_FRUIT_INFO, map, AccountBean.class,
                new ICallBack<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnPayInfoAccountListSuccess(bean);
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

    @Override
    public void getWithdrawal(String bankId) {
        PAGWithdrawalContract.IView mView = getView();
        // The checks run in a fixed order: empty amount, then an amount that is not a whole number
        // or is out of range, then an empty pay method. Each check returns before showLoading, so
        // rejected input never shows the indicator.
        if (CheckUtils.isNull(mView.getNum())) {
            mView.NumNull();
            return;
        } else if (!isRightNum(mView.getNum())) {
            mView.inputRightNum();
            return;
        } else if (CheckUtils.isNull(mView.getPayMethod())) {
            mView.PayMethodNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("num", mView.getNum());
        map.put("payMethod", mView.getPayMethod());
        // tradePwd is sent exactly as the view returns it, with no check here, and bankId comes
        // from the caller rather than from the view.
        map.put("tradePwd", mView.getTradePwd());
        map.put("bankId", bankId);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.FIRUT_WITHDRAWAL, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnWithdrawalSuccess(bean);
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
     * Accepts only whole numbers from 1 to 999999 inclusive. For example, "500" gives true, while
     * "0" and "1000000" give false. "12.5", "abc" and any value beyond the int range make parseInt
     * throw NumberFormatException, which gives false.
     */
    private static boolean isRightNum(String num) {
        try {
            int n = Integer.parseInt(num);
            return n >= 1 && n <= 999999;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void getWithdrawalType() {
        PAGWithdrawalContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The request is identified only by this paramCode, and no loading indicator is shown for
        // it.
        map.put("paramCode", "CASH_OUT_PAY_METHOD");//提现支付方式
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, WithdrawalTypeBean.class,
                new ICallBack<WithdrawalTypeBean>() {
                    @Override
                    public void onSuccess(WithdrawalTypeBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnWithdrawalType(bean);
                        } else {
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
