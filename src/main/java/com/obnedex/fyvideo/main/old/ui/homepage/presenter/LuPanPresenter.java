/*
 * Fetches the prize list and the prize info for the wheel screen, each by a GET with no
 * parameters. Both methods show a loading indicator with empty text before the request and hide it
 * at the very start of onSuccess and in onFailed. A "200" errCode passes the bean to the view's
 * matching success method, and any other value shows errMsg. The two calls share no state and need
 * no order.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.PrizeInfoBean;
import com.obnedex.fyvideo.main.old.bean.PrizeListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.LucPanContract;

import java.util.HashMap;

public class LuPanPresenter extends BasePresenter<LucPanContract.IView> implements LucPanContract.IPresenter {
    @Override
    public void getPrizeList() {
        LucPanContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The empty map means no query parameters are added to the request.
        HttpHelper.getInstance().get(HttpConstant.GET_PRIZE_LIST, map, PrizeListBean.class, new ICallBack<PrizeListBean>() {
            @Override
            public void onSuccess(PrizeListBean bean) {
                // Hiding before the errCode check clears the indicator on both the success path
                // and the showMsg path.
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPrizeListSuccess(bean);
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
    public void getPrizeInfo() {
        LucPanContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // Same flow as getPrizeList, against the prize-info endpoint, with the result parsed into
        // PrizeInfoBean.
        HttpHelper.getInstance().get(HttpConstant.GET_PRIZE_INFO, map, PrizeInfoBean.class, new ICallBack<PrizeInfoBean>() {
            @Override
            public void onSuccess(PrizeInfoBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPrizeInfoSuccess(bean);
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
