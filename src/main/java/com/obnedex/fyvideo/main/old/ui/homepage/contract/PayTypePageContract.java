/*
 * Defines the contract for the pay-type page. It has four presenter requests: pay-type state, pay
 * info, and two proportion loads. The view has no getters and three result callbacks.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayStateSuccessBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;

public interface PayTypePageContract {

    interface IPresenter {
        /**
         * This is the only request with a parameter, the pay type as a String. Its result arrives
         * as a PayStateSuccessBean.
         */
        void getPayTypeState(String payType);

        void getPayInfo();

        void getProportion();

        void getFruitProportion();
    }

    interface IView extends BaseView {

        void onReturnPayTypeStateSuccess(PayStateSuccessBean result);

        void onReturnPayInfo(PayInfoBean result);

        void onReturnProportionSuccess(ProportionBean result);

    }
}
