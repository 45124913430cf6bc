/*
 * Loads one user's profile for the person-center screen. The user id comes from the view and a GET
 * goes to GET_PERSON_INFO. A reply with errCode "200" reaches the view as a PersonInfoBean through
 * onReturnPersonInfoSuccess, and any other code shows errMsg.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.PersonCenterContract;

import java.util.HashMap;

public class PersonCenterPresenter extends BasePresenter<PersonCenterContract.IView>
        implements PersonCenterContract.IPresenter
{
    @Override
    public void getPersonInfo()
    {
        PersonCenterContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The id is read from getUserId at call time, so the same presenter loads whichever
        // profile the view currently names.
        map.put("userId", mView.getUserId());

        HttpHelper.getInstance().get(HttpConstant.GET_PERSON_INFO, map, PersonInfoBean.class,
                new ICallBack<PersonInfoBean>()
                {
                    @Override
                    public void onSuccess(PersonInfoBean bean)
                    {
                        // Comparing from the literal keeps a null errCode from throwing; such a
                        // reply is handled like any other failing code.
                        if ("200".equals(bean.errCode))
                        {
                            mView.onReturnPersonInfoSuccess(bean);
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
