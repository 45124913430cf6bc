/*
 * Fetches the current user's promotion code with a GET that has no parameters and shows no loading
 * indicator, and the response is parsed into MyStartCodeBean. A "200" errCode calls
 * OnReturnMyPromotionCodeSuccess on the view, and any other errCode, null included, shows errMsg.
 * onFailed has an empty body, so a network failure leaves the view untouched.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyPromotionCodeContract;

import java.util.HashMap;

public class MyPromotionCodePresenter extends BasePresenter<MyPromotionCodeContract.IView> implements MyPromotionCodeContract.IPresenter {
    @Override
    public void getMyPromotionCode() {
        MyPromotionCodeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The empty map sends no query parameters; no user id is added here, unlike the hot video
        // list.
        HttpHelper.getInstance().get(HttpConstant.MY_PROMOTION_CODE, map, MyStartCodeBean.class,
                new ICallBack<MyStartCodeBean>() {
                    @Override
                    public void onSuccess(MyStartCodeBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.OnReturnMyPromotionCodeSuccess(bean);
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
