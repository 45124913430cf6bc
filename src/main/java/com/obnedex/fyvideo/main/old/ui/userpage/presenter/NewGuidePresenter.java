/*
 * Loads the new-user guide: a paged list of entries and the text of one entry chosen by textCode.
 * Each method reads its inputs from the view, sends a GET to its endpoint, and on errCode "200"
 * passes the parsed bean to the matching view callback; otherwise it shows errMsg. The list is
 * parsed into a NewGuideBean and the details into a NewGuideDetailsBean. These are the same beans,
 * and for details the same endpoint, that AboutUsPresenter uses.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.NewGuideContract;

import java.util.HashMap;

public class NewGuidePresenter extends BasePresenter<NewGuideContract.IView>
        implements NewGuideContract.IPresenter
{
    @Override
    public void getNewGuideList()
    {
        NewGuideContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // pageNumber and pageSize are sent as the view returns them. A view at page 1 with size 20
        // sends exactly those two values, and a later page is fetched only once getPageNumber
        // reports it.
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());

        HttpHelper.getInstance().get(HttpConstant.NEW_GUIDE, map, NewGuideBean.class,
                new ICallBack<NewGuideBean>()
        {
            @Override
            public void onSuccess(NewGuideBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    // Only the bean is handed over; the view decides whether it replaces or
                    // extends the shown list.
                    mView.getNewGuideListSuccess(bean);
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
    public void getNewGuideDetails()
    {
        NewGuideContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Only textCode is sent, so the view must hold the chosen entry's code before this runs.
        map.put("textCode", mView.getTextCode());

        HttpHelper.getInstance().get(HttpConstant.NEW_GUIDE_DETAILS, map, NewGuideDetailsBean.class,
                new ICallBack<NewGuideDetailsBean>()
        {
            @Override
            public void onSuccess(NewGuideDetailsBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.getNewGuideDetailsSuccess(bean);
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
