/*
 * Defines the contract for a paged list of lucky money. The view supplies account type, page
 * number and page size as Strings and receives a MyLuckMoneyBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;

public interface MyLuckyMoneyContract {

    interface IPresenter {
        void getLuckyMoneyList();
    }

    interface IView extends BaseView {

        String getAcctType();

        String getPageNum();

        String getPageSize();

        void onReturnLuckyMoneyListSuccess(MyLuckMoneyBean result);
    }
}
