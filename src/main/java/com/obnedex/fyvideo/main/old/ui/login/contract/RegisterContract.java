/*
 * Couples the registration screen with its presenter: the view supplies phone, invitation code,
 * verification code and trade, reports the three input-check failures, and receives the server
 * reply for both sending a code and creating the account. RegisterPresenter implements IPresenter.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import android.content.Context;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;

public interface RegisterContract {
    interface IView extends BaseView{

        String getTrade();

        String getPhone();

        String getInvitationCode();

        String getVerificationCode();

        void inputRightPhone();

        void phoneIsNull();

        void verificationCodeNull();


        void SendVerificationCodeSuccess(BaseStringBean baseStringBean);

        void RegisterAccountSuccess(BaseStringBean baseStringBean);

    }

    interface IPresenter{
        void SendVerificationCode(TextView textView, Context context);

        void RegisterAccount();
    }

}
