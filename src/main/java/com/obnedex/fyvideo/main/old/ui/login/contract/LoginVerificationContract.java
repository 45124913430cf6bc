/*
 * Couples a code-based login screen with its presenter. The presenter asks the view for trade,
 * device, phone and entered code, and signals empty or malformed input through the three check
 * callbacks. Results come back for sending a code, logging in by code and third-party login.
 * SendVerificationCode receives a TextView and a Context alongside the request.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.common.mob.LoginData;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;

public interface LoginVerificationContract {
    interface IView extends BaseView{

        String getTrade();

        String getDevice();

        String getPhone();

        String getVerificationCode();

        void inputRightPhone();

        void phoneIsNull();

        void verificationNull();


        void SendVerificationCodeSuccess(BaseStringBean baseStringBean);

        void LoginByVerificationSuccess(LoginSuccessBean loginSuccessBean);

        void ThirdLoginSuccess(LoginSuccessBean loginSuccessBean, LoginData loginData);

        void ThirdLoginErr(String msg);
    }

    interface IPresenter{
        void SendVerificationCode(TextView textView, Context context);

        void LoginByVerification();

        void ThirdLogin(LoginData loginData);
    }

}
