/*
 * Defines the contract for listing pendants and setting one. The set request takes a task id and
 * task type, and its result arrives as a BaseStringBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.PendantHeadListBean;

public interface SetPendantContract {

    interface IPresenter {
        void getPendantList();

        void setPendant(String taskId, String taskType);
    }

    interface IView extends BaseView {

        void onReturnPendantListSuccess(PendantHeadListBean result);

        void onReturnSetPendantSuccess(BaseStringBean result);
    }
}
