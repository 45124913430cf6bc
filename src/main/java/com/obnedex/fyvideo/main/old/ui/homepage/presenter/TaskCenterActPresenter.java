/*
 * Serves a task-center screen with four requests. Two are GETs for daily task lists that both
 * parse into TaskCenterActBean, and two are posts that send ad-related values and expect a
 * BaseStringBean. Each callback checks errCode against "200", calling the view method for that
 * request on a match and showMsg with errMsg otherwise. None of these methods shows a loading
 * indicator, and their failure callbacks make no view call. getTaskCensus reads both of its values
 * from the view at call time, whereas getTaskAd takes its single value from its argument.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.TaskCenterActBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskCenterActContract;

import java.util.HashMap;

public class TaskCenterActPresenter extends BasePresenter<TaskCenterActContract.IView> implements TaskCenterActContract.IPresenter {
    @Override
    public void getDailyTask() {
        TaskCenterActContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Both daily-task GETs send an empty map and parse into TaskCenterActBean; only the
        // endpoint and the receiving view method differ between them.
        HttpHelper.getInstance().get(HttpConstant.GET_DAILY_TASK, map, TaskCenterActBean.class, new ICallBack<TaskCenterActBean>() {
            @Override
            public void onSuccess(TaskCenterActBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnDailyTaskSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void getTaskCensus() {
        TaskCenterActContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // advertId and timeLong are read from the view when this method runs, so the view must
        // already hold the values to be reported before it is called.
        map.put("advertId", mView.getAdvertId());
        map.put("timeLong", mView.getTimeLong());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.TASK_CENSUS, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnTaskCensusSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void getTaskAd(String advert) {
        TaskCenterActContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The argument is sent as given under the key advert, with no null check here.
        map.put("advert", advert);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.TASK_AD_TEXT, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if ("200".equals(bean.errCode)) {
                    // A "200" response is passed to the view as the whole BaseStringBean; no field
                    // is extracted here.
                    mView.onReturnTaskAdSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void getNewDailyTask() {
        TaskCenterActContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_NEW_DAILY_TASK, map, TaskCenterActBean.class, new ICallBack<TaskCenterActBean>() {
            @Override
            public void onSuccess(TaskCenterActBean bean) {
                if ("200".equals(bean.errCode)) {
                    // The new daily-task list reports through its own view method, so the view can
                    // tell it apart from the older daily-task response that uses the same bean
                    // type.
                    mView.onReturnNewDailyTaskSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
