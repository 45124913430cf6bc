/*
 * Defines the contract for the team screen. Two no-argument requests load sub info and a paged
 * team list. The view supplies page number, page size and type as Strings and gets a separate
 * callback for each result.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyTeamListBean;
import com.obnedex.fyvideo.main.old.bean.SubInfoBean;

public interface MyTeamContract {

    interface IPresenter {
        void getSubInfo();

        void getMyTeamList();
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        String getType();

        void onReturnSubInfoSuccess(SubInfoBean result);

        void onReturnMyTeamListSuccess(MyTeamListBean result);

    }
}
