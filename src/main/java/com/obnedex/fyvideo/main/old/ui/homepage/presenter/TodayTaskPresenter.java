/*
 * Loads one page of the today task list, reading pageNumber and pageSize from the view at call
 * time. When errCode equals "200" it passes the TodayTaskBean to onReturnTodayTaskListSuccess, and
 * otherwise it passes errMsg to showMsg. No loading indicator is shown, and the failure callback
 * makes no view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.TodayTaskBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TodayTaskContract;

import java.util.HashMap;

public class TodayTaskPresenter extends BasePresenter<TodayTaskContract.IView> implements TodayTaskContract.IPresenter {
    @Override
    public void getTodayTaskList() {
        TodayTaskContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Both paging values are sent as the view reports them, so moving to the next page between
        // calls is left to the view.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.TASK_TODAY, map, TodayTaskBean.class, new ICallBack<TodayTaskBean>() {
            @Override
            public void onSuccess(TodayTaskBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnTodayTaskListSuccess(bean);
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
