/*
 * Supports fruit exchange with three requests: listing exchange options, placing an exchange with
 * a password, and loading the user's wallet. The list and exchange calls raise no loading
 * indicator. The wallet call raises one and clears it on both success and failure. Every reply is
 * checked for code "200" before its bean goes to the matching view callback; otherwise errMsg is
 * shown.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.ExchangeSuccessBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitExchangeContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

/**
 * @Description 鱷梨兌換
 **/
public class FruitExchangePresenter extends BasePresenter<FruitExchangeContract.IView> implements FruitExchangeContract.IPresenter {


    @Override
    public void getFruitExchangeList() {
        final FruitExchangeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.FRUIT_CHANGE_LIST, map, PitchExchangeListBean.class, new ICallBack<PitchExchangeListBean>() {
            @Override
            public void onSuccess(PitchExchangeListBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnFruitExchangeListSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 鱷梨交易
     */
    @Override
    public void getFruitExchange(String pwd) {
        final FruitExchangeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The amount is checked before anything is sent. When CheckUtils.isNull accepts the view's
        // num, the view is told through isNumNull and the method returns without a request.
        if (CheckUtils.isNull(mView.getNum())) {
            mView.isNumNull();
            return;
        }
        // Only num is checked. type, the password and the id from getyfId are sent as supplied,
        // under the keys type, pwd and logId.
        map.put("type", mView.getType());
        map.put("pwd", pwd);
        map.put("num", mView.getNum());
        map.put("logId", mView.getyfId());
        // The exchange goes out through the JSON post helper, and its reply is parsed as
        // ExchangeSuccessBean.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.FRUIT_CHANGE, map, ExchangeSuccessBean.class, new ICallBack<ExchangeSuccessBean>() {
            @Override
            public void onSuccess(ExchangeSuccessBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnFruitExchangeSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            // On transport failure the view is shown the error, and no loading state was set here.
            @Override
            public void onFailed(String error) {
                mView.showMsg(error);
            }
        });
    }

    /**
     * 我的钱包
     */
    @Override
    public void getMyWalletInfo() {
        final FruitExchangeContract.IView mView = getView();
        // The loading indicator raised here is cleared in both callbacks, so it is not left shown
        // after a failed request.
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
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
