/*
 * Fetches the list of head pendants and submits a chosen pendant, sending both calls through the
 * shared HttpHelper. Both methods show a loading indicator before the request and hide it in the
 * success and failure callbacks. They then send errCode "200" to the matching view success method
 * and any other code to showMsg with errMsg. setPendant takes the pendant id and type from its
 * caller and posts them as given, and a transport failure only clears the indicator.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.PendantHeadListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.SetPendantContract;

import java.util.HashMap;

public class SetPendantPresenter extends BasePresenter<SetPendantContract.IView> implements SetPendantContract.IPresenter {
    @Override
    public void getPendantList() {
        SetPendantContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_HEAD_PENDANT_LIST, map, PendantHeadListBean.class, new ICallBack<PendantHeadListBean>() {
            @Override
            public void onSuccess(PendantHeadListBean bean) {
                // hideLoading comes before the errCode check so the indicator is cleared on both
                // the success and the error branch.
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnPendantListSuccess(bean);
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

    @Override
    public void setPendant(String pendantId, String type) {
        SetPendantContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // Both arguments go into the map as given, with no null or empty check in this method.
        map.put("pendantId", pendantId);
        map.put("type", type);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_HEAD_PENDANT, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnSetPendantSuccess(bean);
                } else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                // Failure clears the indicator but shows no message.
                mView.hideLoading();
            }
        });
    }
}
