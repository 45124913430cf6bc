/*
 * Drives the home feed. getHotVideoList fetches a page of hot videos for the current user, and
 * doLikeVideo and doCancelLikeVideo post a like, or its removal, for one video. The list request
 * shows a loading indicator with the app's load string and clears it on both success and failure,
 * while the like calls show no indicator. The like and unlike calls only report an errCode other
 * than "200", through showMsg, and never call the view on success, so any liked state on screen is
 * changed by the view itself.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.AppContext;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.common.bean.BaseResultBean;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.HomePageContract;

import java.util.HashMap;

public class HomePagePresenter extends BasePresenter<HomePageContract.IView> implements HomePageContract.IPresenter {
    @Override
    public void getHotVideoList() {
        HomePageContract.IView mView = getView();
        mView.showLoading(AppContext.getInstance().getString(R.string.load));
        HashMap<String, Object> map = new HashMap<>();
        // The user id is read from the application context on each call and sent with every page
        // request.
        map.put("userId", Utils.getUserID(AppContext.getInstance()));
        map.put("pageNumber", mView.getPageNum());
        map.put("pageSize", mView.getPageSize());
        HttpHelper.getInstance().get(HttpConstant.GET_HOT_VIDEO_LIST, map, GetVideoListBean.class,
                new ICallBack<GetVideoListBean>() {
                    @Override
                    public void onSuccess(GetVideoListBean bean) {
                        if ("200".equals(bean.getErrCode())) {
                            mView.onReturnHotVideoListSuccess(bean);
                        } else {
                            mView.showMsg(bean.getErrMsg());
                        }
                        // hideLoading runs after both branches, so the indicator clears whether
                        // errCode is "200" or not.
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void doLikeVideo(String videoId) {
        HomePageContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        // Unlike the list call, this sends the map through postParamsJsonStr rather than get; its
        // single videoId entry is the whole payload.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VIDEO_LIKE, map,
                BaseResultBean.class, new ICallBack<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Only errors reach the view here; a "200" response leads to no view call.
                        if (!"200".equals(bean.getErrCode())) {
                            mView.showMsg(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }

    @Override
    public void doCancelLikeVideo(String videoId) {
        HomePageContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        // Works the same way as doLikeVideo, against the cancel endpoint, with the same payload
        // and error handling.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VIDEO_LIKE_CANCEL, map,
                BaseResultBean.class, new ICallBack<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        if (!"200".equals(bean.getErrCode())) {
                            mView.showMsg(bean.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }
}
