/*
 * Fetches common-problem data: a paged list and the details of one topic. Both methods read their
 * parameters from the view and issue a GET. On reply code "200" they pass the bean to the view;
 * otherwise they show the server's errMsg. A transport failure makes no call on the view.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonProblemContract;

import java.util.HashMap;

/**
 * @Description 常见问题
 **/
public class CommonProblemPresenter extends BasePresenter<CommonProblemContract.IView> implements CommonProblemContract.IPresenter {


    /**
     * 请求常见问题列表
     */
    @Override
    public void getCommonProblemList() {
        final CommonProblemContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Paging values come from the view on every call, and nothing here tracks the page. The
        // view itself must advance pageNumber before asking for the next page.
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.GET_COMMONPROBLEM_LIST, map, NewGuideBean.class, new ICallBack<NewGuideBean>() {
            @Override
            public void onSuccess(NewGuideBean bean) {
                if ("200".equals(bean.errCode)) {
                    mView.onReturnCommonProblemListSuccess(bean);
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
    public void getCommonProblemDetails() {
        final CommonProblemContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Which topic is loaded depends only on the textCode the view reports. The reply is parsed
        // as NewGuideDetailsBean and delivered through onReturnCommonProblemDetailsSuccess.
        map.put("textCode", mView.getTextCode());
        HttpHelper.getInstance().get(HttpConstant.NEW_GUIDE_DETAILS, map, NewGuideDetailsBean.class, new ICallBack<NewGuideDetailsBean>() {
            @Override
            public void onSuccess(NewGuideDetailsBean bean) {
                if ("200".equals(bean.errCode)){
                    mView.onReturnCommonProblemDetailsSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
