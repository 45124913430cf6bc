/*
 * getPersonInfo takes no arguments, so the view's getUserId supplies the id; the PersonInfoBean
 * result comes back in onReturnPersonInfoSuccess.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;

public interface PersonCenterContract {
    interface IView extends BaseView {
        String getUserId();

        void onReturnPersonInfoSuccess(PersonInfoBean personInfoBean);
    }

    interface IPresenter {
        void getPersonInfo();

    }
}
