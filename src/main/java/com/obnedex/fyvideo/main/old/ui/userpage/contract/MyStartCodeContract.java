/*
 * Single-call contract: the argument-less getMyStartCode pairs with getMyStartCodeSuccess, which
 * hands the view a MyStartCodeBean.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;

public interface MyStartCodeContract {
    interface IView extends BaseView {
        void getMyStartCodeSuccess(MyStartCodeBean myStartCodeBean);
    }
    interface IPresenter {
        void getMyStartCode();
    }
}
