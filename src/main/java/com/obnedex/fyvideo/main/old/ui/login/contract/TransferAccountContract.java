/*
 * Couples a transfer screen with its presenter: the view supplies getUserId_2, getNum and
 * getExplain values and reports an empty number through isNumNull, while the presenter loads a
 * PersonInfoBean and submits a transfer whose num is passed in as an argument.
 */
package com.obnedex.fyvideo.main.old.ui.login.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;

public interface TransferAccountContract {
    interface IView extends BaseView{

        String getUserId_2();
        String getNum();
        String getExplain();

        void isNumNull();

        void onReturnPersonInfoSuccess(PersonInfoBean personInfoBean);

        void onReturnTransferAccountSuccess(BaseStringBean baseStringBean);
    }

    interface IPresenter{

        void getPersonInfo();

        void getTransferAccount(String num);
    }

}
