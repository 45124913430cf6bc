/*
 * Backs the fruit top-up screen with three requests: a GET for the top-up options, a GET for
 * wallet info, and a JSON post that starts a payment. Every request shows the loading indicator
 * before sending and hides it in both callbacks. It then passes the bean to the view on code "200"
 * or shows errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitPayContract;

import java.util.HashMap;

/**
 * @Description 鱷梨充值
 **/
public class FruitPayPresenter extends BasePresenter<FruitPayContract.IView> implements FruitPayContract.IPresenter {


    @Override
    public void getFruitPayList() {
        final FruitPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The options reply is parsed as FukCoinPayBean, the same bean type FukCoinPayPresenter
        // uses for its list, but it is requested from the FRUIT_PAY_LIST endpoint.
        HttpHelper.getInstance().get(HttpConstant.FRUIT_PAY_LIST, map, FukCoinPayBean.class, new ICallBack<FukCoinPayBean>() {
            @Override
            public void onSuccess(FukCoinPayBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFruitPayListSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getMyWalletInfo() {
        final FruitPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // This wallet request is the same as the ones in FruitExchangePresenter and
        // FukCoinPayPresenter. A change to how GET_WALLE_INFO or MyWalletBean is handled affects
        // all three.
        HttpHelper.getInstance().get(HttpConstant.GET_WALLE_INFO, map, MyWalletBean.class, new ICallBack<MyWalletBean>() {
            @Override
            public void onSuccess(MyWalletBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnMyWalletInfoSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getFruitPay() {
        final FruitPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The four parameters are read from the view without checks, and the id from getrfId is
        // sent under the key rgId. The PayInfoBean reply goes to onReturnFruitPaySuccess when its
        // code is "200".
        map.put("num", mView.getNum());
        map.put("payWay", mView.getPayType());
        map.put("rgId", mView.getrfId());
        map.put("type", mView.getType());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.FRUIT_PAY, map, PayInfoBean.class, new ICallBack<PayInfoBean>() {
            @Override
            public void onSuccess(PayInfoBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFruitPaySuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }
}
