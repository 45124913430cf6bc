/*
 * Defines the contract for loading wallet info. The only view callback receives a MyWalletBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;

public interface MyWalletContract {

    interface IPresenter {
        void getMyWalletInfo();
    }

    interface IView extends BaseView {
        void onReturnMyWalletInfoSuccess(MyWalletBean result);
    }
}
