/*
 * Loads one page of the task-center list and submits a collect request for a task. The list call
 * sends pageNumber and pageSize read from the view, so the paging state lives in the view and each
 * call fetches whichever page the view currently reports. getCollectTask posts a task id with a
 * password and, unlike the list call, shows the transport error text on failure. Both treat
 * errCode "200" as success and show errMsg otherwise.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.ExchangeRetrunBean;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskCenterContract;

import java.util.HashMap;

public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.IView> implements TaskCenterContract.IPresenter {

    @Override
    public void getTaskCenterList() {
        TaskCenterContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Values are sent as the view reports them: with getPageNum 2 and getPageSize 10, the map
        // carries 2 and 10, and nothing here advances the page.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.TASK_CENTER, map, MyTaskListBean.class, new ICallBack<MyTaskListBean>() {
            @Override
            public void onSuccess(MyTaskListBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnTaskCenterListSuccess(bean);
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
    public void getCollectTask(String taskId, String pwd) {
        TaskCenterContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("pwd", pwd);
        // The response parses into ExchangeRetrunBean, which the view receives unchanged on
        // errCode "200".
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_COLLECT_TASK, map, ExchangeRetrunBean.class, new ICallBack<ExchangeRetrunBean>() {
            @Override
            public void onSuccess(ExchangeRetrunBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnCollectTaskSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                // A transport failure shows its error text, while a failure of the list request
                // makes no view call.
                mView.showMsg(error);
            }
        });
    }
}
