/*
 * Defines the contract for updating the user name and signature. These are two independent
 * no-argument requests. The view supplies each value, has a void signal for each empty case, and
 * receives a BaseStringBean per request.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;

public interface UserNameUpdateContract {

    interface IPresenter {
        void setUserName();

        void setSign();
    }

    interface IView extends BaseView {
        String getUserName();

        String getSign();

        void UserNameNull();

        void SignNull();

        void getUserNameSuccess(BaseStringBean result);

        void getSignSuccess(BaseStringBean result);
    }
}
