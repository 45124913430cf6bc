/*
 * Pairs a view that supplies paging values and receives the address list or a delete result with a
 * presenter that requests both; server-reported failures reach the view through showMsg from
 * BaseView.
 */
package com.obnedex.fyvideo.main.old.ui.shop.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;

public interface ShoppingAddressContract {

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnShoppingAddressListSuccess(MyShopAddressBean data);

        void onReturnDeleteShoppingAddressSuccess(BaseStringBean data);
    }
    interface IPresenter {

        void getShoppingAddressList();

        void deleteShoppingAddress(String addressId);
    }
}
