/*
 * Requests one page of the user's task list by GET, using the view's page number and page size,
 * and shows no loading indicator. The result is parsed into MyTaskListBean. An errCode of "200"
 * hands it to onReturnMyTaskListSuccess, other codes show errMsg, and a transport failure makes no
 * view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyTaskContract;

import java.util.HashMap;

public class MyTaskListPresenter extends BasePresenter<MyTaskContract.IView> implements MyTaskContract.IPresenter {
    @Override
    public void getMyMyTaskList() {
        MyTaskContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Nothing is counted here; the page sent is whatever getPageNum() returns at this moment.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.MY_TASK, map, MyTaskListBean.class,
                new ICallBack<MyTaskListBean>() {
                    @Override
                    public void onSuccess(MyTaskListBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnMyTaskListSuccess(bean);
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
