/*
 * Loads the details of one appeal. The appeal id is read from the view and sent as a GET
 * parameter. On code "200" the reply goes back to the view; otherwise the server's error message
 * is shown. The loading indicator is raised before the request and cleared on both success and
 * transport failure.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.AppealDetailsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.AppealDetailsContract;

import java.util.HashMap;

/**
 * @Description 申诉记录详情
 **/
public class AppealDetailsPresenter extends BasePresenter<AppealDetailsContract.IView> implements AppealDetailsContract.IPresenter {

    @Override
    public void getAppealDetails() {
        final AppealDetailsContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("appealId", mView.getAppealId());
        HttpHelper.getInstance().get(HttpConstant.APPEAL_DETAILS, map, AppealDetailsBean.class, new ICallBack<AppealDetailsBean>() {
            @Override
            public void onSuccess(AppealDetailsBean bean) {
                mView.hideLoading();
                // The status is compared as a string constant first, so a null errCode falls
                // through to showMsg instead of throwing.
                if ("200".equals(bean.errCode)){
                    mView.onReturnAppealDetailsSuccess(bean);
                }else {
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
