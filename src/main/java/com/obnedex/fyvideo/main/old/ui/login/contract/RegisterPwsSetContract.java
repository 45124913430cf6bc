/*
 * Couples the password step of registration with its presenter, which reads both password entries
 * and the phone, reports empty, malformed or mismatched passwords, and delivers a RegisterBean on
 * success.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.RegisterBean;

public interface RegisterPwsSetContract {
    interface IView extends BaseView{

        String getPassword();

        String getRepeatPassword();

        String getPhone();

        void inputRightPassword();

        void passwordDifferent();

        void passwordIsNull();

        void RegisterSetPwsSuccess(RegisterBean registerBean);

    }

    interface IPresenter{
        void RegisterSetPws();
    }

}
