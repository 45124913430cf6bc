/*
 * Fetches the current user's authentication information with a GET that carries no parameters. A
 * reply with errCode "200" goes to the view through OnReturnAuthenticationInfoSuccess, and any
 * other code shows errMsg. No loading indicator is shown around this request.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.AuthenticationInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.AuthenticationInfoContract;

import java.util.HashMap;

public class AuthenticationInfoPresenter extends BasePresenter<AuthenticationInfoContract.IView>
        implements AuthenticationInfoContract.IPresenter
{

    @Override
    public void getAuthenticationInfo()
    {
        AuthenticationInfoContract.IView mView = getView();
        // The map stays empty, so the request is told apart only by its endpoint.
        HashMap<String, Object> map = new HashMap<>();

        HttpHelper.getInstance().get(HttpConstant.GET_AUTHENTICATION_INFO, map, AuthenticationInfoBean.class,
                new ICallBack<AuthenticationInfoBean>()
        {
            @Override
            public void onSuccess(AuthenticationInfoBean bean)
            {
                // Any errCode other than "200", including null, ends in showMsg.
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnAuthenticationInfoSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {

            }
        });
    }
}
