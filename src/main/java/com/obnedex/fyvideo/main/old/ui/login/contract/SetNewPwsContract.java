/*
 * Couples a screen that sets a new password with its presenter. The view supplies password,
 * repeat, invite code and phone, and gets separate callbacks for bad login or transaction
 * passwords, mismatches and empty fields. The presenter offers three server actions: updating the
 * login password, updating the transaction password, and UnionRegisterAddPwd, which takes phone,
 * openid and type as arguments rather than from the view and returns a LoginSuccessBean.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;

public interface SetNewPwsContract {
    interface IView extends BaseView{

        void inputRightPassword();

        void inputRightTransactionPassword();

        void passwordDifferent();

        void passwordIsNull();

        void inviteCodeIsNull();

        String getPassword();

        String getRepeatPassword();

        String getInviteCode();

        String getPhone();

        void UpdatePasswordSuccess(BaseStringBean baseStringBean);

        void UpdateTransactionPasswordSuccess(BaseStringBean baseStringBean);

        void UnionRegisterAddPwdSuccess(LoginSuccessBean loginSuccessBean);
    }

    interface IPresenter{
        void UpdatePassword();

        void UpdateTransactionPassword();

        void UnionRegisterAddPwd(String phone, String openid, String type);
    }

}
