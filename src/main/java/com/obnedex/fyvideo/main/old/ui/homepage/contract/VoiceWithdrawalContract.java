/*
 * Defines the withdrawal screen's presenter requests (account list, withdrawal, withdrawal types)
 * and the view side that receives their results. The view also supplies the chosen pay method,
 * amount type and trade password as strings, and shows prompts for a wrong amount or a missing
 * selection.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.AccountBean;
import com.obnedex.fyvideo.main.old.bean.WithdrawalTypeBean;

public interface VoiceWithdrawalContract {
    /**
     * The view is both where results land and where the presenter reads the form input from.
     */
    interface IView extends BaseView{
        /**
         * 提现
         */
        void onReturnWithdrawalSuccess(BaseStringBean baseStringBean);
        /**
         * 提现查询银行卡支付宝
         */
        void onReturnPayInfoccountListSuccess(AccountBean accountBean);
        /**
         * 提现类型
         */
        void onReturnWithdrawalType(WithdrawalTypeBean withdrawalTypeBean);
        /**
         * 提现-支付方式
         */
        String getPayMethod();
        /**
         * 提现-提现类型
         */
        String getNum();
        /**
         * 交易密码
         */
        String getTradePwd();
        /**
         * 数量错误
         */
        void inputRightNum();
        /**
         * 请选择提现类型
         */
        void NumNull();
        /**
         * 请选择支付方式
         */
        void PayMethodNull();
    }

    interface IPresenter{
        /**
         * 查询银行卡支付宝
         */
        void getPayInfoAccountList();
        /**
         * 提现
         */
        void getWithdrawal(String ts);
        /**
         * 提现类型
         */
        void getWithdrawalType();
    }
}
