/*
 * Loads the user's team list in pages and, separately, the data from the MY_PROMOTION_INFO
 * endpoint, each by GET with no loading indicator. getMyTeamList sends the view's type value along
 * with the paging values, while getSubInfo sends nothing. The two requests are independent and may
 * finish in either order. Each reaches its own view method only when errCode is "200" and shows
 * errMsg otherwise, and a failed request makes no view call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyTeamListBean;
import com.obnedex.fyvideo.main.old.bean.SubInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyTeamContract;

import java.util.HashMap;

public class MyTeamPresenter extends BasePresenter<MyTeamContract.IView> implements MyTeamContract.IPresenter {

    @Override
    public void getMyTeamList() {
        MyTeamContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // type is read from the view on each call, so a change of category on screen takes effect
        // on the next request with no presenter state to reset.
        map.put("type", mView.getType());
        map.put("pageSize", mView.getPageSize());
        map.put("pageNumber", mView.getPageNum());
        HttpHelper.getInstance().get(HttpConstant.GET_TEAM_LIST, map, MyTeamListBean.class,
                new ICallBack<MyTeamListBean>() {

                    @Override
                    public void onSuccess(MyTeamListBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnMyTeamListSuccess(bean);
                        } else {
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void getSubInfo() {
        MyTeamContract.IView mView = getView();
        // The empty map means this request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.MY_PROMOTION_INFO, map, SubInfoBean.class,
                new ICallBack<SubInfoBean>() {
                    @Override
                    public void onSuccess(SubInfoBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnSubInfoSuccess(bean);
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
