/*
 * Backs the FukCoin top-up screen with three requests: listing top-up options, starting a purchase
 * as a JSON post, and loading the wallet. All three show the loading indicator before sending and
 * hide it in both the success and failure callbacks. On code "200" the bean goes to the view's
 * matching callback. Any other code, including a null errCode, shows errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FukCoinPayContract;

import java.util.HashMap;

/**
 * @Description 福币充值
 **/
public class FukCoinPayPresenter extends BasePresenter<FukCoinPayContract.IView> implements FukCoinPayContract.IPresenter {


    @Override
    public void getFukCoinPayList() {
        final FukCoinPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // Nothing is read from the view for the options list, so repeated calls send identical
        // requests.
        HttpHelper.getInstance().get(HttpConstant.GET_FB_LIST, map, FukCoinPayBean.class, new ICallBack<FukCoinPayBean>() {
            @Override
            public void onSuccess(FukCoinPayBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFukCoinPayListSuccess(bean);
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
    public void getFukCoinPay() {
        final FukCoinPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The four purchase parameters are read from the view at call time with no checks. The id
        // from getrfId is sent under the key rfId.
        map.put("num", mView.getNum());
        map.put("payWay", mView.getPayType());
        map.put("rfId", mView.getrfId());
        map.put("type", mView.getType());
        // The purchase reply is parsed as PayInfoBean and, on code "200", handed to
        // onReturnFukCoinPaySuccess.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_FB_BUY, map, PayInfoBean.class, new ICallBack<PayInfoBean>() {
            @Override
            public void onSuccess(PayInfoBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFukCoinPaySuccess(bean);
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
        final FukCoinPayContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // This wallet request matches the ones in FruitExchangePresenter and FruitPayPresenter,
        // using GET_WALLE_INFO and MyWalletBean with no parameters.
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
}
