/*
 * Loads three paged user lists for one screen: fans, friends and followed (attention) users. Each
 * method reads pageNumber and pageSize from the view, sends a GET to its own endpoint and parses
 * the reply as a MyFansBean. All three pass a successful reply to the same
 * onReturnMyFansListSuccess callback, which receives only the bean and is not told which list
 * answered. A non-"200" errCode shows errMsg instead, and no loading indicator is used.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.MyFansBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.MyFansContract;

import java.util.HashMap;

public class MyFansPresenter extends BasePresenter<MyFansContract.IView>
        implements MyFansContract.IPresenter
{
    @Override
    public void getMyFansList()
    {
        MyFansContract.IView mView = getView();
        // Paging values are read from the view at call time. For example, if the view reports page
        // 2 with size 10, the request carries pageNumber 2 and pageSize 10, so the view must
        // advance its page number before asking for the next page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());

        HttpHelper.getInstance().get(HttpConstant.MY_FANS_LIST, map, MyFansBean.class,
                new ICallBack<MyFansBean>()
                {
                    @Override
                    public void onSuccess(MyFansBean bean)
                    {
                        if ("200".equals(bean.errCode))
                        {
                            // The friend and attention requests report through this same callback,
                            // so the callback by itself cannot tell which request produced the
                            // bean.
                            mView.onReturnMyFansListSuccess(bean);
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

    @Override
    public void getMyFriendList()
    {
        MyFansContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());

        // Same parameters and bean as getMyFansList; only the MY_FRIEND_LIST endpoint differs.
        HttpHelper.getInstance().get(HttpConstant.MY_FRIEND_LIST, map, MyFansBean.class,
                new ICallBack<MyFansBean>()
                {
                    @Override
                    public void onSuccess(MyFansBean bean)
                    {
                        if ("200".equals(bean.errCode))
                        {
                            mView.onReturnMyFansListSuccess(bean);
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

    @Override
    public void getMyAttentionList()
    {
        MyFansContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());

        // Same parameters and bean again; only the MY_ATTENTION_LIST endpoint differs.
        HttpHelper.getInstance().get(HttpConstant.MY_ATTENTION_LIST, map, MyFansBean.class,
                new ICallBack<MyFansBean>()
                {
                    @Override
                    public void onSuccess(MyFansBean bean)
                    {
                        if ("200".equals(bean.errCode))
                        {
                            mView.onReturnMyFansListSuccess(bean);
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
