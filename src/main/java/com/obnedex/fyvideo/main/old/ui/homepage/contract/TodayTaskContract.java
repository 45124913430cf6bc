/*
 * Defines the contract for a paged list of today's tasks. The view supplies paging as Strings and
 * receives a TodayTaskBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.TodayTaskBean;

public interface TodayTaskContract {

    interface IPresenter {
        void getTodayTaskList();
    }

    interface IView extends BaseView {

        String getPageNum();

        String getPageSize();

        void onReturnTodayTaskListSuccess(TodayTaskBean result);

    }
}
