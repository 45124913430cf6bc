/*
 * Drives a payment-type page by sending four server requests through the shared HttpHelper
 * singleton and passing the parsed beans to the page's view. Each method builds a parameter map
 * and fires the request. In its callback, a response whose errCode is the string "200" goes to a
 * view success method, and any other code goes to showMsg with the server's errMsg. Three of the
 * methods show a loading indicator first and hide it in both callbacks, while getPayTypeState
 * shows none. getProportion and getFruitProportion hit the same endpoint, differ only in the
 * paramCode they send, and both report through onReturnProportionSuccess.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayStateSuccessBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PayTypePageContract;

import java.util.HashMap;

public class PayTypePagePresenter extends BasePresenter<PayTypePageContract.IView> implements PayTypePageContract.IPresenter {
    @Override
    public void getPayTypeState(String tradeNo) {
        // The view is read once before the request and the callbacks use that local reference, so
        // a response reports to the view that was attached when the call started.
        PayTypePageContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("tradeNo", tradeNo);
        HttpHelper.getInstance().get(HttpConstant.GET_PAY_STATE, map, PayStateSuccessBean.class, new ICallBack<PayStateSuccessBean>() {
            @Override
            public void onSuccess(PayStateSuccessBean bean) {
                // Success is an exact string match on errCode: a null code, or any other value
                // such as "500", takes the else branch and shows errMsg.
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPayTypeStateSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void getProportion() {
        PayTypePageContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // This paramCode selects what the shared proportion endpoint returns; getFruitProportion
        // sends a different code to the same URL.
        map.put("paramCode", "RNB_F_RATE");
        // The indicator is shown before the request and is hidden in both onSuccess and onFailed,
        // so it is cleared whichever way the call ends.
        mView.showLoading("");
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, ProportionBean.class, new ICallBack<ProportionBean>() {
            @Override
            public void onSuccess(ProportionBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnProportionSuccess(bean);
                } else {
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
    public void getPayInfo() {
        PayTypePageContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // expend is sent as an empty string and payWay as the fixed string "2"; neither comes from
        // the view or an argument.
        map.put("expend", "");
        map.put("payWay", "2");
        // This request goes through postParamsJsonStr, while the other three methods in this class
        // use get.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_VIP_PAY, map, PayInfoBean.class, new ICallBack<PayInfoBean>() {
            @Override
            public void onSuccess(PayInfoBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPayInfo(bean);
                } else {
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
    public void getFruitProportion() {
        PayTypePageContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("paramCode", "RNB_GZ_RATE");
        mView.showLoading("");
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, ProportionBean.class, new ICallBack<ProportionBean>() {
            @Override
            public void onSuccess(ProportionBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    // This uses the same view method as getProportion, so the callback alone does
                    // not tell the view which of the two codes was requested.
                    mView.onReturnProportionSuccess(bean);
                } else {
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
