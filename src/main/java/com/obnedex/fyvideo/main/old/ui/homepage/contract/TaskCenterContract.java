/*
 * Defines the contract for the task center list and for collecting a task. The view supplies
 * paging as Strings; the list returns a MyTaskListBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.ExchangeRetrunBean;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;

public interface TaskCenterContract {

    interface IPresenter {
        void getTaskCenterList();

        /**
         * The collect request takes a task id and task type. Its result arrives as an
         * ExchangeRetrunBean.
         */
        void getCollectTask(String taskId, String taskType);
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnTaskCenterListSuccess(MyTaskListBean result);

        void onReturnCollectTaskSuccess(ExchangeRetrunBean result);

    }
}
