/*
 * Defines the contract for buying coins. It has three presenter requests: load the pay list, pay,
 * and load wallet info. The view supplies the ids and amount as Strings and receives one result
 * bean per request.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;

public interface FukCoinPayContract {

    interface IPresenter {
        void getFukCoinPayList();

        void getFukCoinPay();

        void getMyWalletInfo();
    }

    interface IView extends BaseView {
        String getrfId();

        String getPayType();

        String getType();

        String getNum();

        /**
         * These callbacks use the same bean types as FruitPayContract: FukCoinPayBean, PayInfoBean
         * and MyWalletBean.
         */
        void onReturnFukCoinPayListSuccess(FukCoinPayBean result);

        void onReturnFukCoinPaySuccess(PayInfoBean result);

        void onReturnMyWalletInfoSuccess(MyWalletBean result);
    }
}
