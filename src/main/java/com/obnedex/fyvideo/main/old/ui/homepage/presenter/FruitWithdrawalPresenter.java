/*
 * Loads data for the fruit withdrawal screen: account details, a paged list of account records,
 * and a team price list. Each is a GET whose bean goes to a view callback on code "200"; otherwise
 * errMsg is shown. None of these requests shows a loading indicator. A transport failure leaves
 * the view without any call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitWithdrawalContract;

import java.util.HashMap;

/**
 * @Description 鱷梨提現
 **/
public class FruitWithdrawalPresenter extends BasePresenter<FruitWithdrawalContract.IView> implements FruitWithdrawalContract.IPresenter {


    @Override
    public void initFruitWithdrawalDetails() {
        final FruitWithdrawalContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // No parameters are sent, and nothing is read from the view for this call. The reply goes
        // to initFruitWithdrawalDetailsSuccess.
        HttpHelper.getInstance().get(HttpConstant.getGzAcctInfo, map, PriceFruitWithdrawalDetailsBean.class, new ICallBack<PriceFruitWithdrawalDetailsBean>() {
            @Override
            public void onSuccess(PriceFruitWithdrawalDetailsBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.initFruitWithdrawalDetailsSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void FruitWithdrawalDetails() {
        final FruitWithdrawalContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Paging uses the keys page and limit here, unlike pageNumber and pageSize in
        // CommonProblemPresenter. The values come from the view on every call, so the view keeps
        // track of the current page.
        map.put("page", mView.getPageNum());
        map.put("limit", mView.getPageSize());
        // acctType comes from the view, while feeInDe is added with the same fixed value on every
        // call.
        map.put("acctType", mView.getAcctType());
        map.put("feeInDe", "");
        // The records are parsed as MyLuckMoneyBean and delivered through
        // FruitWithdrawalDetailsSuccess.
        HttpHelper.getInstance().get(HttpConstant.GET_ACCT_LIST, map, MyLuckMoneyBean.class, new ICallBack<MyLuckMoneyBean>() {
            @Override
            public void onSuccess(MyLuckMoneyBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.FruitWithdrawalDetailsSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void PriceFruitWithdrawalDetails() {
        final FruitWithdrawalContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The team price list takes no parameters. It is parsed as
        // PriceFruitWithdrawalDetailsListBean and delivered through
        // PriceFruitWithdrawalDetailsSuccess.
        HttpHelper.getInstance().get(HttpConstant.listTeamGzPrice, map, PriceFruitWithdrawalDetailsListBean.class, new ICallBack<PriceFruitWithdrawalDetailsListBean>() {
            @Override
            public void onSuccess(PriceFruitWithdrawalDetailsListBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.PriceFruitWithdrawalDetailsSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void PingAnFruitWithdrawal() {

    }


}
