/*
 * Lists and deletes the user's delivery addresses through the shop home endpoint; each request
 * picks its server route with r and sends mall id "1". A reply with code "0" goes to the matching
 * view callback, and any other code shows the server message through showMsg. Neither request
 * shows a loading indicator, and a transport failure leaves the view unchanged.
 */
package com.obnedex.fyvideo.main.old.ui.shop.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;
import com.obnedex.fyvideo.main.old.ui.shop.contract.ShoppingAddressContract;

import java.util.HashMap;

public class ShoppingAddressPresenter extends BasePresenter<ShoppingAddressContract.IView> implements ShoppingAddressContract.IPresenter {

    @Override
    public void getShoppingAddressList() {
        ShoppingAddressContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("_mall_id", "1");
        params.put("r", "api/user/address");
        // The page is read from the view at call time, so the view must move it forward before
        // asking for the next page.
        params.put("page", mView.getPageNum());
        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, MyShopAddressBean .class,
                new ICallBack<MyShopAddressBean>() {
                    @Override
                    public void onSuccess(MyShopAddressBean bean) {
                        if ("0".equals(bean.code)) {
                            mView.onReturnShoppingAddressListSuccess(bean);
                        } else {
                            mView.showMsg(bean.msg);
                        }
                    }

                    // A transport failure produces no callback, so the shown list stays as it was.
                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    @Override
    public void deleteShoppingAddress(String addressId) {
        ShoppingAddressContract.IView mView = getView();
        HashMap<String, Object> params = new HashMap<>();
        params.put("_mall_id", "1");
        // Deletion is sent as a GET with the route api/user/address-destroy and the address id as
        // given.
        params.put("r", "api/user/address-destroy");
        params.put("id", addressId);
        HttpHelper.getInstance().get(HttpConstant.SHOP_HOME_PAGE, params, BaseStringBean .class,
                new ICallBack<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        // On code "0" the view gets the whole BaseStringBean and must refresh its
                        // own list, since this presenter does not reload it.
                        if ("0".equals(bean.code)) {
                            mView.onReturnDeleteShoppingAddressSuccess(bean);
                        } else {
                            mView.showMsg(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }
}
