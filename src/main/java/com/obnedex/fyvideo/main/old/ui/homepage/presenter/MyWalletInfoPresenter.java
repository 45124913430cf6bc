/*
 * Fetches wallet information with a GET that has no parameters, showing a loading indicator with
 * empty text until the call returns. The indicator is hidden at the start of onSuccess and in
 * onFailed. A "200" errCode then passes the MyWalletBean to the view, and otherwise errMsg is
 * shown.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyWalletContract;

import java.util.HashMap;

public class MyWalletInfoPresenter extends BasePresenter<MyWalletContract.IView> implements MyWalletContract.IPresenter {
    @Override
    public void getMyWalletInfo() {
        MyWalletContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_WALLE_INFO, map, MyWalletBean.class,
                new ICallBack<MyWalletBean>() {
                    @Override
                    public void onSuccess(MyWalletBean bean) {
                        // Hiding before the errCode check means the indicator is gone on both the
                        // success path and the error path.
                        mView.hideLoading();
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnMyWalletInfoSuccess(bean);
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
