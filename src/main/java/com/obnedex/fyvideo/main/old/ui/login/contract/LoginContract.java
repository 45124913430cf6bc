/*
 * Pairs the password login screen with its presenter: the presenter reads phone, password and
 * device through IView, reports each failed input check through its own callback, and hands a
 * successful password or third-party login result back, the latter together with the login data
 * used.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import com.obnedex.common.mob.LoginData;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;

public interface LoginContract {
    interface IView extends BaseView{

        void inputRightPassword();

        void passwordIsNull();

        void phoneIsNull();

        void inputRightPhone();

        String getPhone();

        String getPassword();

        String getDevice();

        void LoginByPasswordSuccess(LoginSuccessBean loginSuccessBean);

        void ThirdLoginSuccess(LoginSuccessBean loginSuccessBean, LoginData loginData);

        void ThirdLoginErr(String msg);
    }

    interface IPresenter{
        void LoginByPassword();

        void ThirdLogin(LoginData loginData);
    }

}
