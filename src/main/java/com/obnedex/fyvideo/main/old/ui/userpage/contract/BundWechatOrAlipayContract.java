/*
 * Contract for binding WeChat or Alipay accounts: uploading a file, binding either account and
 * loading the bound info for each. The presenter calls take no arguments, so name, account, url,
 * create time, getUserId_2 and the getFile list come from the view's getters. useNameNull,
 * AccountNull and FileNotNull are callbacks with no payload, separate from the typed success
 * results.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.BundAccountInfoBean;

import java.io.File;
import java.util.List;

public interface BundWechatOrAlipayContract {
    interface IView extends BaseView {
        void uploadFileSuccess(UploadFileBean uploadFileBean);

        void BundAliPaySuccess(BaseStringBean bundAliPayBean);

        void BundWechatSuccess(BaseStringBean bundWechatBean);

        void onReturnWeChatSuccess(BundAccountInfoBean bean);

        void onReturnAlipaySuccess(BundAccountInfoBean bean);

        void useNameNull();

        void AccountNull();

        void FileNotNull();

        String getName();

        String getAccount();

        List<File> getFile();

        String getUrl();

        String getCreateTime();

        String getUserId_2();
    }

    interface IPresenter {
        void uploadFile();

        void BundWechat();

        void BundAliPay();

        void getBundWeChatInfo();

        void getBundAlipayInfo();
    }
}
