/*
 * Defines the contract for a paged task list. The view supplies page number and size as Strings
 * and receives a MyTaskListBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;

public interface MyTaskContract {

    interface IPresenter {
        void getMyMyTaskList();
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnMyTaskListSuccess(MyTaskListBean result);
    }
}
