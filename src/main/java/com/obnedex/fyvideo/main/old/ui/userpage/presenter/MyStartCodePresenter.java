/*
 * Fetches the user's start code with a parameterless GET to MY_START_CODE. A reply with errCode
 * "200" goes to getMyStartCodeSuccess as a MyStartCodeBean; otherwise the reply's errMsg is shown.
 * The view reference is taken when the request starts and reused in the callback.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyStartCodeBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.MyStartCodeContract;

import java.util.HashMap;

public class MyStartCodePresenter extends BasePresenter<MyStartCodeContract.IView>
        implements MyStartCodeContract.IPresenter
{
    @Override
    public void getMyStartCode()
    {
        MyStartCodeContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();

        HttpHelper.getInstance().get(HttpConstant.MY_START_CODE, map, MyStartCodeBean.class,
                new ICallBack<MyStartCodeBean>()
        {
            @Override
            public void onSuccess(MyStartCodeBean bean)
            {
                // A null errCode fails this equals test and takes the message branch.
                if ("200".equals(bean.errCode))
                {
                    mView.getMyStartCodeSuccess(bean);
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
