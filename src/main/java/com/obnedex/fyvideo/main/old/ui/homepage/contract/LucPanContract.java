/*
 * Defines the contract for loading prize info and a prize list. Neither request takes arguments,
 * and the view has no getters; each result goes to its own callback.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.PrizeInfoBean;
import com.obnedex.fyvideo.main.old.bean.PrizeListBean;

public interface LucPanContract {

    interface IPresenter {
        void getPrizeInfo();

        void getPrizeList();
    }

    interface IView extends BaseView {

        void onReturnPrizeInfoSuccess(PrizeInfoBean result);

        void onReturnPrizeListSuccess(PrizeListBean result);
    }
}
