/*
 * Pairs a view that supplies paging values and receives a fetched order record list with a
 * presenter that requests that list.
 */
package com.obnedex.fyvideo.main.old.ui.shop.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.ShopRecordListBean;

public interface ShopRecordContract {

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnShopRecordListSuccess(ShopRecordListBean data);
    }
    interface IPresenter {

        void getShopRecordList();
    }
}
