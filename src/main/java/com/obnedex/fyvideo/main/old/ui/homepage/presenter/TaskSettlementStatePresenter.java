/*
 * Fetches one page of task records in one of three states: unsettled, settled or expired, each
 * from its own endpoint. All three methods build the same map of pageNumber and pageSize from the
 * view and parse into TaskSettlementStateBean. They differ only in the endpoint and in the view
 * method that receives a "200" response, and other codes show errMsg. No loading indicator is
 * used, and the failure callbacks make no view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementStateContract;

import java.util.HashMap;

public class TaskSettlementStatePresenter extends BasePresenter<TaskSettlementStateContract.IView> implements TaskSettlementStateContract.IPresenter {

    @Override
    public void getUnsettledTaskList() {
        TaskSettlementStateContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Paging is read from the view on each call: with getPageNum 1 and getPageSize 20, those
        // two numbers are sent unchanged, and nothing here advances them.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.TASK_SETTLEMENT_EXEC, map, TaskSettlementStateBean.class, new ICallBack<TaskSettlementStateBean>() {
            @Override
            public void onSuccess(TaskSettlementStateBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnUnsettledTaskListSuccess(bean);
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
    public void getSettledTaskList() {
        TaskSettlementStateContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        // This builds the same map as the unsettled list; only the endpoint constant and the
        // receiving view method differ.
        HttpHelper.getInstance().get(HttpConstant.TASK_SETTLEMENT_EXECED, map, TaskSettlementStateBean.class, new ICallBack<TaskSettlementStateBean>() {
            @Override
            public void onSuccess(TaskSettlementStateBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnSettledTaskListSuccess(bean);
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
    public void getExpireTaskList() {
        TaskSettlementStateContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        // The expired list uses a third endpoint and reports through onReturnExpireTaskSuccess.
        HttpHelper.getInstance().get(HttpConstant.TASK_SETTLEMENT_OVER, map, TaskSettlementStateBean.class, new ICallBack<TaskSettlementStateBean>() {
            @Override
            public void onSuccess(TaskSettlementStateBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnExpireTaskSuccess(bean);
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
