/*
 * Defines the contract for exchanging items. It covers three requests: load the exchange list,
 * exchange by id, and load wallet info. The view supplies ids, type and amount as Strings, plus a
 * void isNumNull signal.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;

public interface PitchExchangeContract {

    interface IPresenter {
        void getPitchExchangeList();

        void getPitchExchange(String exchangeId);

        void getMyWalletInfo();
    }

    interface IView extends BaseView {
        String getyfId();

        String getType();

        String getNum();

        void isNumNull();

        void onReturnPitchExchangeListSuccess(PitchExchangeListBean result);

        /**
         * Unlike FruitExchangeContract, the exchange result here is a plain BaseStringBean.
         */
        void onReturnPitchExchangeSuccess(BaseStringBean result);

        void onReturnMyWalletInfoSuccess(MyWalletBean result);
    }
}
