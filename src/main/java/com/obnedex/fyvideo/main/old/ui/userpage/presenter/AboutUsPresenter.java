/*
 * Loads the about-us screen's data: a paged list of entries and the details of one entry chosen by
 * its text code. Each method reads its request values from the view returned by getView() and
 * sends a GET through the shared HttpHelper instance. When the reply arrives, the parsed bean goes
 * to the matching view callback if errCode is "200"; otherwise the reply's errMsg is shown.
 * Neither method shows a loading indicator.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.AboutUsContract;

import java.util.HashMap;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.IView>
        implements AboutUsContract.IPresenter
{
    @Override
    public void getAboutUsList()
    {
        // The view is captured once here, and the callback below reports to this same reference
        // when the reply comes back.
        AboutUsContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", mView.getPageNumber());
        map.put("pageSize", mView.getPageSize());

        HttpHelper.getInstance().get(HttpConstant.ABOUT_US, map, NewGuideBean.class,
                new ICallBack<NewGuideBean>()
        {
            @Override
            public void onSuccess(NewGuideBean bean)
            {
                // Putting the literal first means a reply whose errCode is null takes the else
                // branch instead of throwing.
                if ("200".equals(bean.errCode))
                {
                    mView.getAboutUsListSuccess(bean);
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
    public void getAboutUsDetails()
    {
        AboutUsContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Only textCode is sent, so the view must already hold the chosen entry's code when this
        // runs.
        map.put("textCode", mView.getTextCode());

        // Details come from the NEW_GUIDE_DETAILS endpoint as a NewGuideDetailsBean, the same
        // endpoint and bean NewGuidePresenter uses.
        HttpHelper.getInstance().get(HttpConstant.NEW_GUIDE_DETAILS, map, NewGuideDetailsBean.class,
                new ICallBack<NewGuideDetailsBean>()
        {
            @Override
            public void onSuccess(NewGuideDetailsBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.getAboutUsDetailsSuccess(bean);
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
