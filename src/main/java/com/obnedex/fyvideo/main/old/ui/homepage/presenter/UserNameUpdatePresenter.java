/*
 * Sends a user's edited nickname or signature to the server and reports the outcome back to the
 * view. Each method reads its value from the view and, when CheckUtils finds it empty, stops with
 * the matching view callback. Otherwise it posts a one-key map as JSON through the shared
 * HttpHelper. The response's errCode then decides between the success callback and showing errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.UserNameUpdateContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;
import java.util.Map;

public class UserNameUpdatePresenter extends BasePresenter<UserNameUpdateContract.IView> implements UserNameUpdateContract.IPresenter {

    @Override
    public void setUserName() {
        // The view is kept in a final local so the asynchronous callback below can still reach it
        // after this method returns.
        final UserNameUpdateContract.IView mView = getView();
        if (CheckUtils.isNull(mView.getUserName()))
        {
            mView.UserNameNull();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", mView.getUserName());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_USER_NAME, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                // Putting the literal first keeps a null errCode from throwing, and only the exact
                // string "200" counts as success.
                if ("200".equals(data.errCode)){
                    mView.getUserNameSuccess(data);
                }else {
                    mView.showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void setSign() {
        final UserNameUpdateContract.IView mView = getView();
        Map<String, Object> map = new HashMap<>();
        // Same order as setUserName: validate the view's value first, and build the request only
        // when it is present.
        if (CheckUtils.isNull(mView.getSign()))
        {
            mView.SignNull();
            return;
        }
        map.put("sign", mView.getSign());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_USER_SIGN, map, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                if ("200".equals(data.errCode)){
                    mView.getSignSuccess(data);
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
