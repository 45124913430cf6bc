/*
 * Shows a settlement summary and triggers a one-key settlement, both behind a loading indicator
 * that is hidden whichever way the request ends. getTaskSettlement wraps the view calls in its
 * callbacks in try/catch blocks that print the stack trace, so an exception thrown by the view
 * does not leave those callbacks. oneKeySettlement has no such guard. Both send an empty parameter
 * map and report errCode "200" to a view success method, otherwise showing errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementContract;

import java.util.HashMap;

public class TaskSettlementPresenter extends BasePresenter<TaskSettlementContract.IView> implements TaskSettlementContract.IPresenter {

    @Override
    public void getTaskSettlement() {
        TaskSettlementContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.TASK_SETTLEMENT_SHOW, map, TaskSettlementBean.class, new ICallBack<TaskSettlementBean>() {
            @Override
            public void onSuccess(TaskSettlementBean bean) {
                // hideLoading and the errCode branch share one try block, so an exception from
                // hideLoading skips the result handling entirely.
                try {
                    mView.hideLoading();
                    if ("200".equals(bean.errCode)) {
                        mView.onReturnTaskSettlementSuccess(bean);
                    } else {
                        mView.showMsg(bean.errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String error) {
                // The failure path is guarded the same way, so an exception while hiding the
                // indicator is printed rather than thrown.
                try {
                    mView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void oneKeySettlement() {
        TaskSettlementContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The settlement post carries an empty parameter map, so the call itself names no task.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.TASK_ONE_KEY, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // This callback has no try/catch, so an exception from the view here propagates
                // out of onSuccess, unlike in getTaskSettlement.
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnoneKeySettlementSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

}
