/*
 * Defines the contract for fetching the promotion code. The request takes no arguments, and the
 * result arrives as a MyStartCodeBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;

public interface MyPromotionCodeContract {

    interface IPresenter {
        void getMyPromotionCode();
    }

    interface IView extends BaseView {
        void OnReturnMyPromotionCodeSuccess(MyStartCodeBean result);
    }
}
