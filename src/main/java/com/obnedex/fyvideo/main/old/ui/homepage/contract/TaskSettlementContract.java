/*
 * Defines the contract for task settlement. Two no-argument requests load the settlement summary
 * and run a one-key settlement. Each reports to its own view callback.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementBean;

public interface TaskSettlementContract {

    interface IPresenter {
        void getTaskSettlement();

        void oneKeySettlement();
    }

    interface IView extends BaseView {

        void onReturnTaskSettlementSuccess(TaskSettlementBean result);

        void onReturnoneKeySettlementSuccess(BaseStringBean result);
    }
}
