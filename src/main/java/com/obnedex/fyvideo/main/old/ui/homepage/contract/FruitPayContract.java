/*
 * Defines the contract for paying with fruit. It covers loading the pay list, making the payment,
 * and loading wallet info. Every presenter request takes no arguments; the view supplies ids, pay
 * type, type and amount as Strings.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;

public interface FruitPayContract {

    interface IPresenter {
        void getFruitPayList();

        void getFruitPay();

        void getMyWalletInfo();
    }

    interface IView extends BaseView {
        String getrfId();

        String getPayType();

        String getType();

        String getNum();

        /**
         * The list result is typed as FukCoinPayBean, and the payment result as PayInfoBean. Both
         * are the same types FukCoinPayContract uses.
         */
        void onReturnFruitPayListSuccess(FukCoinPayBean result);

        void onReturnFruitPaySuccess(PayInfoBean result);

        void onReturnMyWalletInfoSuccess(MyWalletBean result);
    }
}
