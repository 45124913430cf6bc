/*
 * Defines the contract for a paged list of old tasks. It reuses MyTaskListBean for the result, and
 * the view supplies paging as Strings.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;

public interface OldTaskContract {

    interface IPresenter {

        void getTaskOldList();
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnTaskOldListSuccess(MyTaskListBean result);

    }
}
