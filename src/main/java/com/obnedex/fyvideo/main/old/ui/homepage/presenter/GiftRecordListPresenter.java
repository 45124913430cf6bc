/*
 * Loads four kinds of data for one view: the gift record list, the red-packet record list,
 * red-packet statistics and the details of one red packet. Each is a single GET through the
 * HttpHelper singleton. Every method reads the view once, builds a parameter map and passes a
 * callback that checks errCode: exactly "200" hands the whole bean to the matching view method,
 * and any other value, null included, shows errMsg instead. The methods share no state and need no
 * call order. The onFailed bodies are empty, so a request that fails in transport leads to no view
 * call.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketStatisticsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.GiftRecordContract;

import java.util.HashMap;

public class GiftRecordListPresenter extends BasePresenter<GiftRecordContract.IView> implements GiftRecordContract.IPresenter {
    @Override
    public void getGiftRecordList() {
        // The view is read once and captured by the callback, so the response goes to the object
        // that getView() returned when the request started.
        GiftRecordContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The presenter keeps no page counter, so whatever getPageNum() returns right now is the
        // page requested, and the view has to advance it for the next page.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.GET_RECORD_LIST, map, GiftRecordListBean.class,
                new ICallBack<GiftRecordListBean>() {
                    @Override
                    public void onSuccess(GiftRecordListBean bean) {
                        // With the literal on the left, a null errCode does not throw; it falls to
                        // the showMsg branch.
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnGiftRecordListSuccess(bean);
                        } else {
                            mView.showMsg(bean.errMsg);
                        }
                    }

                    // Left empty, so the view gets neither a message nor a success callback when
                    // the request itself fails.
                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void getRedPicketRecordList() {
        GiftRecordContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Sends the same paging pair as the gift list, but to the red-packet list endpoint, and
        // the result is parsed into RedPicketRecordBean.
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.GET_RED_LIST, map, RedPicketRecordBean.class,
                new ICallBack<RedPicketRecordBean>() {
                    @Override
                    public void onSuccess(RedPicketRecordBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnRedPicketRecordListSuccess(bean);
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
    public void getRedPicketState() {
        GiftRecordContract.IView mView = getView();
        // The map stays empty, so the statistics request sends no query parameters from here.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_REDPACK_STATISTICS, map, RedPicketStatisticsBean.class,
                new ICallBack<RedPicketStatisticsBean>() {
                    @Override
                    public void onSuccess(RedPicketStatisticsBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnRedPicketStateSuccess(bean);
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
    public void getRedPicketDetails(String redId, String tradeType) {
        GiftRecordContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Both values go into the query as passed, with no null or empty check here; for example,
        // redId "r1" with tradeType "2" gives a map of exactly two entries.
        map.put("redId", redId);
        map.put("tradeType", tradeType);
        HttpHelper.getInstance().get(HttpConstant.GET_RED_PICKET_DETAILS, map, RedPicketRecordDetailsBean.class,
                new ICallBack<RedPicketRecordDetailsBean>() {
                    @Override
                    public void onSuccess(RedPicketRecordDetailsBean bean) {
                        if ("200".equals(bean.errCode)) {
                            mView.onReturnRedPicketDetailsSuccess(bean);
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
