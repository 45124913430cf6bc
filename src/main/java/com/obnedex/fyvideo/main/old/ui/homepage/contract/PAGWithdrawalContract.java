/*
 * Defines the contract for withdrawals. It covers loading the withdrawal types, loading the saved
 * pay accounts, and submitting a withdrawal for a chosen pay id. The view supplies amount, pay
 * method and trade password as Strings, and gets one result callback per request.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AccountBean;
import com.obnedex.fyvideo.main.old.bean.WithdrawalTypeBean;

public interface PAGWithdrawalContract {

    interface IPresenter {
        void getWithdrawalType();

        void getPayInfoAccountList();

        /**
         * The pay id is passed as an argument. The amount, method and password are exposed by the
         * view instead.
         */
        void getWithdrawal(String payId);
    }

    interface IView extends BaseView {
        String getNum();

        String getPayMethod();

        String getTradePwd();

        /**
         * NumNull, PayMethodNull and inputRightNum take no arguments and return nothing. They are
         * signals to the view, not result deliveries.
         */
        void NumNull();

        void PayMethodNull();

        void inputRightNum();

        void onReturnPayInfoAccountListSuccess(AccountBean result);

        void onReturnWithdrawalType(WithdrawalTypeBean result);

        void onReturnWithdrawalSuccess(BaseStringBean result);

    }
}
