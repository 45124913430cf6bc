/*
 * Loads data for a VIP screen: the current user's info and the configured fee for opening VIP.
 * Both calls go through HttpHelper.get. Each hands the parsed bean to the view when errCode is
 * "200" and otherwise shows errMsg. Only getVipInfo shows a loading indicator, and it hides it
 * again on both the success and the failure path.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.VipHyContract;

import java.util.HashMap;
import java.util.Map;

public class VipHyPresenter extends BasePresenter<VipHyContract.IView> implements VipHyContract.IPresenter {

    @Override
    public void getVipInfo() {
        final VipHyContract.IView mView = getView();
        mView.showLoading("");
        Map<String, Object> map = new HashMap<>();
        // The map is empty, so this request carries no extra parameters.
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                mView.hideLoading();
                if ("200".equals(data.errCode)){
                    mView.onReturnVipInfoSuccess(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getOpenVipCash() {
        final VipHyContract.IView  mView = getView();

        Map<String, Object> map = new HashMap<>();
        // paramCode selects which configured value GET_PROPORTION returns. Here it asks for the
        // VIP opening fee; VoiceWithdrawalPresenter queries the same endpoint with a different
        // code.
        map.put("paramCode", "USER_OPEN_VIP_FEE");
        HttpHelper.getInstance().get(HttpConstant.GET_PROPORTION, map, ProportionBean.class, new ICallBack<ProportionBean>() {
            @Override
            public void onSuccess(ProportionBean data) {
                if ("200".equals(data.errCode)){
                    mView.onReturnOpenVipCashSuccess(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }
}
