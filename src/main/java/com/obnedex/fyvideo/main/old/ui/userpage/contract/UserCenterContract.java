/*
 * Single-call contract: the argument-less getUserStartInfo pairs with
 * onReturnUserStartInfoSuccess, which hands the view a UserStartBean.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.UserStartBean;

public interface UserCenterContract {
    interface IView extends BaseView {
        void onReturnUserStartInfoSuccess(UserStartBean userStartBean);
    }

    interface IPresenter {
        void getUserStartInfo();

    }
}
