/*
 * Requests one page of earlier tasks from the TASK_OLD endpoint by GET, using the view's page
 * number and page size. The result is parsed into MyTaskListBean, the same type the current task
 * list uses. A "200" errCode goes to onReturnTaskOldListSuccess, any other value shows errMsg, and
 * a failed request makes no view call. No loading indicator is shown.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.OldTaskContract;

import java.util.HashMap;

public class OldTaskPresenter extends BasePresenter<OldTaskContract.IView> implements OldTaskContract.IPresenter {
    @Override
    public void getTaskOldList() {
        OldTaskContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        // Because this reuses MyTaskListBean, the old and current task lists arrive in the same
        // shape, although they come from different endpoints.
        HttpHelper.getInstance().get(HttpConstant.TASK_OLD, map, MyTaskListBean.class,
                new ICallBack<MyTaskListBean>() {
                    @Override
                    public void onSuccess(MyTaskListBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnTaskOldListSuccess(bean);
                        } else {
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
