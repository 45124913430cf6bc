/*
 * Defines the contract for fruit withdrawal: two detail listings, an initial details load, and a
 * withdrawal request. Every presenter request takes no arguments; the view supplies paging values
 * and an account type as Strings.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;

public interface FruitWithdrawalContract {
    interface IPresenter {
        void PriceFruitWithdrawalDetails();

        void FruitWithdrawalDetails();

        void initFruitWithdrawalDetails();

        /**
         * This is the only request whose view callback, PingAnFruitWithdrawalSuccess, receives no
         * result object.
         */
        void PingAnFruitWithdrawal();
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        String getAcctType();

        void PriceFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsListBean result);

        /**
         * This callback receives a MyLuckMoneyBean, the same type MyLuckyMoneyContract's list
         * callback uses.
         */
        void FruitWithdrawalDetailsSuccess(MyLuckMoneyBean result);

        /**
         * The initial details load reports a PriceFruitWithdrawalDetailsBean, while the price
         * details list reports a PriceFruitWithdrawalDetailsListBean.
         */
        void initFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsBean result);

        void PingAnFruitWithdrawalSuccess();
    }
}
