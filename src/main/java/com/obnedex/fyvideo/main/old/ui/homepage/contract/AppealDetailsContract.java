/*
 * Defines how a presenter that loads one appeal's details talks to its view: the request takes no
 * arguments, and the view exposes the appeal id and receives an AppealDetailsBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AppealDetailsBean;

public interface AppealDetailsContract {

    interface IPresenter {
        void getAppealDetails();
    }

    interface IView extends BaseView {
        String getAppealId();
        void onReturnAppealDetailsSuccess(AppealDetailsBean result);
    }
}
