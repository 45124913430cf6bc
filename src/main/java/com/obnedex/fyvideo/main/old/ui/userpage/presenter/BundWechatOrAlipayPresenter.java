/*
 * Binds a WeChat or Alipay receiving account to the user, uploads files for that screen, and reads
 * back the bound WeChat or Alipay account. The two bind methods check the view's name and account
 * and post a map of view fields through postParamsJsonStr. They differ only in the endpoint, the
 * key used for the account number (wechatNo or aliNo) and the success callback. receQrCode is
 * filled from the view's getUrl. Each request here shows a loading indicator first and hides it in
 * both onSuccess and onFailed.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.BundAccountInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.BundWechatOrAlipayContract;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

public class BundWechatOrAlipayPresenter extends BasePresenter<BundWechatOrAlipayContract.IView>
        implements BundWechatOrAlipayContract.IPresenter
{

    @Override
    public void BundWechat()
    {
        BundWechatOrAlipayContract.IView mView = getView();
        // The name is checked before the account, and the method returns at the first missing
        // value, so one prompt is shown per call and no loading indicator or request starts.
        if (CheckUtils.isNull(mView.getName()))
        {
            mView.useNameNull();
            return;
        }

        if (CheckUtils.isNull(mView.getAccount()))
        {
            mView.AccountNull();
            return;
        }

        // Loading starts only after both checks pass, so each showLoading here is matched by
        // hideLoading in one of the two callbacks.
        mView.showLoading("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("wechatNo", mView.getAccount());
        map.put("realName", mView.getName());
        // createTime, receQrCode and userId are passed on as the view returns them; userId comes
        // from getUserId_2.
        map.put("createTime", mView.getCreateTime());
        map.put("receQrCode", mView.getUrl());
        map.put("userId", mView.getUserId_2());
        map.put("updateTime", "");

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.BUDN_WECHAT, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                // hideLoading comes first so the indicator clears on both branches of the errCode
                // check.
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.BundWechatSuccess(bean);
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

    @Override
    public void BundAliPay()
    {
        BundWechatOrAlipayContract.IView mView = getView();
        // BundAliPay runs the same two checks in the same order as BundWechat, returning at the
        // first missing value.
        if (CheckUtils.isNull(mView.getName()))
        {
            mView.useNameNull();
            return;
        }

        if (CheckUtils.isNull(mView.getAccount()))
        {
            mView.AccountNull();
            return;
        }

        mView.showLoading("");

        HashMap<String, Object> map = new HashMap<>();
        // Same map as BundWechat, except the account number goes under aliNo instead of wechatNo.
        map.put("aliNo", mView.getAccount());
        map.put("realName", mView.getName());
        map.put("createTime", mView.getCreateTime());
        map.put("receQrCode", mView.getUrl());
        map.put("userId", mView.getUserId_2());
        map.put("updateTime", "");

        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.BUND_ALIPAY, map, BaseStringBean.class,
                new ICallBack<BaseStringBean>()
        {
            @Override
            public void onSuccess(BaseStringBean bean)
            {
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.BundAliPaySuccess(bean);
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

    @Override
    public void uploadFile()
    {
        BundWechatOrAlipayContract.IView mView = getView();

        // An empty file list stops here with FileNotNull before any loading indicator or upload
        // starts; with one file or more, the list from getFile is passed whole to UploadFile.
        if (mView.getFile().size()<1)
        {
            mView.FileNotNull();
            return;
        }

        mView.showLoading("");

        // The reply is parsed as an UploadFileBean and given to uploadFileSuccess when errCode is
        // "200".
        HttpHelper.getInstance().UploadFile(HttpConstant.FILE_UPLOAD, mView.getFile(), UploadFileBean.class,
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
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getBundWeChatInfo()
    {
        BundWechatOrAlipayContract.IView mView = getView();
        mView.showLoading("");

        HashMap<String, Object> map = new HashMap<>();

        // Both account reads send an empty map and parse into BundAccountInfoBean; only the
        // endpoint and the view callback differ between getBundWeChatInfo and getBundAlipayInfo.
        HttpHelper.getInstance().get(HttpConstant.GET_WECHAT_INFO, map, BundAccountInfoBean.class, new ICallBack<BundAccountInfoBean>()
        {
            @Override
            public void onSuccess(BundAccountInfoBean bean)
            {
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.onReturnWeChatSuccess(bean);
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

    @Override
    public void getBundAlipayInfo()
    {
        BundWechatOrAlipayContract.IView mView = getView();
        mView.showLoading("");

        HashMap<String, Object> map = new HashMap<>();

        // Alipay info comes from GET_ALIPAY_INFO and reaches the view through
        // onReturnAlipaySuccess.
        HttpHelper.getInstance().get(HttpConstant.GET_ALIPAY_INFO, map, BundAccountInfoBean.class, new ICallBack<BundAccountInfoBean>()
        {
            @Override
            public void onSuccess(BundAccountInfoBean bean)
            {
                mView.hideLoading();
                if ("200".equals(bean.errCode))
                {
                    mView.onReturnAlipaySuccess(bean);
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
