/*
 * Declares three argument-less list calls, for friends, attention and fans, but the view has one
 * result callback, taking a MyFansBean, plus string paging getters.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.MyFansBean;

public interface MyFansContract {
    interface IView extends BaseView {
        String getPageNumber();
        String getPageSize();
        void onReturnMyFansListSuccess(MyFansBean myFansBean);

    }
    interface IPresenter {
        void getMyFriendList();
        void getMyAttentionList();
        void getMyFansList();

    }
}
