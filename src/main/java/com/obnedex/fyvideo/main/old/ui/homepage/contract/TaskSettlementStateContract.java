/*
 * Defines the contract for three paged task lists: expired, unsettled and settled. All three
 * requests take no arguments, share the view's page number and size, and report a
 * TaskSettlementStateBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;

public interface TaskSettlementStateContract {

    interface IPresenter {

        void getExpireTaskList();

        void getUnsettledTaskList();

        void getSettledTaskList();
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        /**
         * Each list has its own callback even though all three use the same bean type. This lets
         * the view tell the results apart.
         */
        void onReturnExpireTaskSuccess(TaskSettlementStateBean result);

        void onReturnUnsettledTaskListSuccess(TaskSettlementStateBean result);

        void onReturnSettledTaskListSuccess(TaskSettlementStateBean result);
    }
}
