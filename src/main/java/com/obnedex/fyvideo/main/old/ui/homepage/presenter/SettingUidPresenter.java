/*
 * Submits a new fyNo value read from the view, after a local emptiness check that stops the call
 * and notifies the view through isNull. When the check passes, it shows a loading indicator and
 * posts the value. It then hides the indicator on either outcome and reports errCode "200" as
 * success, or otherwise shows errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.SettingUidContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class SettingUidPresenter extends BasePresenter<SettingUidContract.IView> implements SettingUidContract.IPresenter {
    @Override
    public void UpdateUid() {
        SettingUidContract.IView mView = getView();
        // The check runs before showLoading, so an empty value never leaves an indicator that
        // would need clearing.
        if (CheckUtils.isNull(mView.getUid())) {
            mView.isNull();
            return;
        }
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The view's uid is sent under the key fyNo, and getUid is called a second time here
        // rather than reusing the checked value.
        map.put("fyNo", mView.getUid());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_UID, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)) {
                    mView.onReturnUpdateUidSuccess(bean);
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
}
