/*
 * Loads one page of the user's shop orders from the shop home endpoint and passes the parsed list
 * to the view. A loading indicator shows while the request runs.
 */
package com.obnedex.fyvideo.main.old.ui.shop.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.ShopRecordListBean;
import com.obnedex.fyvideo.main.old.ui.shop.contract.ShopRecordContract;

import java.util.HashMap;

public class ShopRecordPresenter extends BasePresenter<ShopRecordContract.IView> implements ShopRecordContract.IPresenter {

    @Override
    public void getShopRecordList() {
        ShopRecordContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        // Shop requests all go to SHOP_HOME_PAGE and pick the server route through r. Here r
        // selects api/order/list, with status "0" and the page number the view reports.
        params.put("_mall_id", "1");
        params.put("r", "api/order/list");
        params.put("status", "0");
        params.put("page", mView.getPageNum());
        mView.showLoading("");

        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, ShopRecordListBean.class,
                new ICallBack<ShopRecordListBean>() {
                    @Override
                    public void onSuccess(ShopRecordListBean bean) {
                        mView.hideLoading();
                        // Unlike the payment presenter, success here is code "0"; any other code
                        // shows the server message.
                        if ("0".equals(bean.code)) {
                            mView.onReturnShopRecordListSuccess(bean);
                        } else {
                            mView.showMsg(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // A transport failure only hides the indicator and shows no message.
                        mView.hideLoading();
                    }
                });
    }
}
