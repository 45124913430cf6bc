/*
 * Defines the contract for exchanging fruit. It covers three presenter requests: load the exchange
 * list, exchange one item by id, and load wallet info. Each request has its own view callback.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.ExchangeSuccessBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;

public interface FruitExchangeContract {

    interface IPresenter {
        void getFruitExchangeList();

        /**
         * The exchange id is passed as an argument. The view also exposes getyfId, getType and
         * getNum as Strings.
         */
        void getFruitExchange(String exchangeId);

        void getMyWalletInfo();
    }

    interface IView extends BaseView {
        String getyfId();

        String getType();

        String getNum();

        /**
         * This is a void, no-argument signal to the view, separate from the result callbacks.
         */
        void isNumNull();

        /**
         * The list result uses PitchExchangeListBean, the same bean type that
         * PitchExchangeContract uses for its list.
         */
        void onReturnFruitExchangeListSuccess(PitchExchangeListBean result);

        void onReturnFruitExchangeSuccess(ExchangeSuccessBean result);

        void onReturnMyWalletInfoSuccess(MyWalletBean result);
    }
}
