/*
 * Defines the contract for a paged list of the user's appeals. The view supplies page number and
 * size as Strings and receives a MyAppealBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyAppealBean;

public interface MyAppealListContract {

    interface IPresenter {
        void getMyAppealList();
    }

    interface IView extends BaseView {

        String getPageNum();

        String getPageSize();

        void onReturnMyAppealListSuccess(MyAppealBean result);
    }
}
