/*
 * Defines the contract for the task center. It covers two daily-task loads, an ad task request by
 * advert id, and a census request. Each reports to its own view callback.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.TaskCenterActBean;

public interface TaskCenterActContract {

    interface IPresenter {
        void getDailyTask();

        void getNewDailyTask();

        void getTaskAd(String advertId);

        void getTaskCensus();
    }

    interface IView extends BaseView {
        /**
         * The view exposes getAdvertId even though getTaskAd also takes the advert id as an
         * argument. It also exposes getTimeLong, a duration held as a String.
         */
        String getAdvertId();

        String getTimeLong();

        /**
         * Both daily-task loads report a TaskCenterActBean. The ad and census requests both report
         * a BaseStringBean.
         */
        void onReturnDailyTaskSuccess(TaskCenterActBean result);

        void onReturnNewDailyTaskSuccess(TaskCenterActBean result);

        void onReturnTaskAdSuccess(BaseStringBean result);

        void onReturnTaskCensusSuccess(BaseStringBean result);
    }
}
