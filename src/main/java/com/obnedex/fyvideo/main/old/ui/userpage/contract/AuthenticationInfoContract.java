/*
 * Ties the argument-less getAuthenticationInfo call to a view that receives an
 * AuthenticationInfoBean in OnReturnAuthenticationInfoSuccess.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AuthenticationInfoBean;

public interface AuthenticationInfoContract {
    interface IView extends BaseView {
        void OnReturnAuthenticationInfoSuccess(AuthenticationInfoBean bean);
    }

    interface IPresenter {
        void getAuthenticationInfo();
    }
}
