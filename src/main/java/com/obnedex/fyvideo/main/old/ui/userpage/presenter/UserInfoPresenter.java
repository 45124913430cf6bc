/*
 * Sends the profile changes made on the user-info screen and reads back the current profile. Each
 * method takes the view once and builds one request from one of its getters. A "200" reply goes to
 * a per-field success callback, and any other code goes to showMsg. Transport failures show
 * nothing, and in uploadFile they only close the loading indicator.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.UserInfoContract;

import java.util.HashMap;

/**
 * Profile edits: each call reads its value from the view (sex "1"/"2"/"3", birthday text, the
 * uploaded avatar URL) and reports "200" replies back to it.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.IView>
        implements UserInfoContract.IPresenter
{

    @Override
    public void setUserBirthday()
    {
        UserInfoContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Whatever text getBirthday returns is sent unchanged; no date check is made here.
        map.put("birthday", mView.getBirthday());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_USER_BIRTHDAY, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.getUserBirthdayInfoSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            // A network failure leaves the view unchanged and gives it no message.
            @Override
            public void onFailed(String msg)
            {
            }
        });
    }

    @Override
    public void setUserSex()
    {
        UserInfoContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // Sent as the view returns it; the allowed codes are not checked here.
        map.put("sex", mView.getSex());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_USER_SEX, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.getUserSexInfoSuccess(bean);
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
    public void setUserHeadUrl()
    {
        UserInfoContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // getFaviconUrl is sent as it is; this method does not upload anything itself.
        map.put("avatar", mView.getFaviconUrl());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.UPDATE_USER_HEAD, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                if ("200".equals(bean.errCode))
                {
                    mView.getUserHeadUrlSuccess(bean);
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

    /**
     * An empty file list stops with FileNotNull and sends nothing.
     */
    @Override
    public void uploadFile()
    {
        UserInfoContract.IView mView = getView();
        // A null list counts as empty too. The check comes before showLoading, so no indicator
        // appears when nothing is sent.
        if (mView.getFiles() == null || mView.getFiles().size() < 1)
        {
            mView.FileNotNull();
            return;
        }

        mView.showLoading("");

        // All the files go in one upload request, and on "200" the reply bean goes whole to
        // uploadFileSuccess.
        HttpHelper.getInstance().UploadFile(HttpConstant.FILE_UPLOAD, mView.getFiles(), UploadFileBean.class,
                new ICallBack<UploadFileBean>()
        {
            @Override
            public void onSuccess(UploadFileBean bean)
            {
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.uploadFileSuccess(bean);
                }
                else
                {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg)
            {
                // Only the indicator is closed; the view gets no message for a transport failure.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getBaseInfo()
    {
        UserInfoContract.IView mView = getView();
        HashMap<String, Object> map = new HashMap<>();
        // AccountManageActivity checks for null data when it reads this endpoint; here a "200"
        // reply is passed on even when its data is null.
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class, new ICallBack<UserInfoBean>()
        {
            @Override
            public void onSuccess(UserInfoBean bean)
            {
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
            }
        });
    }
}
