/*
 * Couples an SMS verification screen with its presenter. The view supplies trade, device, phone
 * and code and reports empty or malformed input. The presenter can send a code, check an entered
 * code, register a user from LoginData and perform a third-party login. Registration reports only
 * success or error with no payload, while third-party login returns the server bean together with
 * the LoginData used.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.common.mob.LoginData;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;

public interface SmsVerificationContract {
    interface IView extends BaseView{

        String getTrade();

        String getDevice();

        String getPhone();

        String getVerificationCode();

        void inputRightPhone();

        void phoneIsNull();

        void verificationNull();


        void CheckVerificationSuccess(BaseStringBean baseStringBean);

        void SendVerificationCodeSuccess(BaseStringBean baseStringBean);

        void RegisterUserSuccess();

        void RegisterUserErr();

        void ThirdLoginSuccess(LoginSuccessBean loginSuccessBean, LoginData loginData);

        void ThirdLoginErr(String msg);
    }

    interface IPresenter{
        void SendVerificationCode(TextView textView, Context context);

        void CheckVerification();

        void RegisterUser(LoginData loginData);

        void ThirdLogin(LoginData loginData);
    }

}
