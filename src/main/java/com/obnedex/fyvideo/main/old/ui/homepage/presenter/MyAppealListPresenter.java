/*
 * Requests one page of the user's appeal list by GET, taking page size and page number from the
 * view, and keeps a loading indicator up for the length of the call. Both onSuccess and onFailed
 * hide the indicator. A "200" errCode then sends the bean to onReturnMyAppealListSuccess, and any
 * other value shows errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyAppealBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyAppealListContract;

import java.util.HashMap;

public class MyAppealListPresenter extends BasePresenter<MyAppealListContract.IView> implements MyAppealListContract.IPresenter {
    @Override
    public void getMyAppealList() {
        MyAppealListContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The order of entries in the map does not matter; these are the same pageSize and
        // pageNumber keys the other paged presenters send.
        map.put("pageSize", mView.getPageSize());
        map.put("pageNumber", mView.getPageNum());
        HttpHelper.getInstance().get(HttpConstant.GET_APPEAL_LIST, map, MyAppealBean.class, new ICallBack<MyAppealBean>() {
            @Override
            public void onSuccess(MyAppealBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnMyAppealListSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }
}
