/*
 * Drives the bank-card screen: it lists bound cards, sets one as the default, deletes or adds a
 * card, and loads the option lists and user info the add form needs. Each method reads its inputs
 * from the view at call time and sends one request through HttpHelper, using GET for reads and
 * postParamsJsonStr for the three changes. On errCode "200" the reply goes to a view callback
 * named for the operation; any other code shows the reply's errMsg. setDefaultBlank and
 * DeleteBlank both send only the bankId from getBlankId, so the view must hold the chosen card's
 * id first. Only getBaseInfo shows a loading indicator.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.BlankListBean;
import com.obnedex.fyvideo.main.old.bean.OpenAddressListBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.BundBlankContract;

import java.util.HashMap;

public class BundBlankPresenter extends BasePresenter<BundBlankContract.IView>
        implements BundBlankContract.IPresenter
{
    @Override
    public void getBundBlankList()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();

        // The map stays empty, so the list request carries no filter or paging values.
        HttpHelper.getInstance().get(HttpConstant.BLANK_LIST, map, BlankListBean.class,
                new ICallBack<BlankListBean>()
        {
            @Override
            public void onSuccess(BlankListBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnBundBlankListSuccess(bean);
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
    public void setDefaultBlank()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The card is chosen solely by getBlankId; whatever id the view holds at this moment is
        // the one made default.
        map.put("bankId", mView.getBlankId());

        // The reply is parsed as a BaseStringBean; only its errCode and errMsg are read here
        // before the whole bean goes to the view.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SET_DEFAULT_BLANK, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnSetDefaultBlankSuccess(bean);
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
    public void DeleteBlank()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // DeleteBlank sends the same single bankId key as setDefaultBlank; only the endpoint and
        // the success callback differ.
        map.put("bankId", mView.getBlankId());

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.DELETE_BLANK, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnDeleteBlankSuccess(bean);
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
    public void AddNewBlank()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // The add request is built from nine view getters, and each value goes in exactly as
        // returned, with no checks in this method.
        map.put("bankId", mView.getBlankId());
        map.put("bankName", mView.getBlankName());
        map.put("carNo", mView.getCarNo());
        map.put("openBank", mView.getOpeanBlank());
        map.put("realName", mView.getRealName());
        map.put("defaultFlag", mView.getDefault());
        map.put("bankCode", mView.getBankCode());
        map.put("city", mView.getCity());
        map.put("province", mView.gerProvince());

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.NEW_ADD_BLANK, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnAddNewBlankSuccess(bean);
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
    public void getOpenBlank()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();

        // The bank options list is requested with no parameters and delivered through
        // OnReturnOpenBlank.
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_BLANK, map, OpenBlankBean.class,
                new ICallBack<OpenBlankBean>()
        {
            @Override
            public void onSuccess(OpenBlankBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnOpenBlank(bean);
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
    public void getAddressList()
    {
        BundBlankContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();

        // The address options list is requested the same way and delivered through
        // OnReturnOpenAddress.
        HttpHelper.getInstance().get(HttpConstant.GET_OPEN_ADDRESS, map, OpenAddressListBean.class,
                new ICallBack<OpenAddressListBean>()
        {
            @Override
            public void onSuccess(OpenAddressListBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.OnReturnOpenAddress(bean);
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
    public void getBaseInfo()
    {
        BundBlankContract.IView mView = getView();
        // The loading indicator is shown before the request and hidden in both onSuccess and
        // onFailed, so it clears whether a reply arrives or the request fails.
        mView.showLoading("");

        HashMap<String, Object> map = new HashMap<>();

        // User info from GET_USER_INFO reaches the view as a UserInfoBean through
        // getBaseInfoSuccess.
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class,
                new ICallBack<UserInfoBean>()
        {
            @Override
            public void onSuccess(UserInfoBean bean)
            {
                // hideLoading runs before the errCode check, so the indicator also clears when the
                // server reports an error code.
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.getBaseInfoSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                mView.hideLoading();
            }
        });
    }
}
