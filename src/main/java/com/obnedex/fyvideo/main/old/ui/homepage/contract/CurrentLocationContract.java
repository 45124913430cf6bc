/*
 * Defines the presenter and view pair for a paged video list. The view supplies a token, page
 * number, page size and type as Strings, and receives a GetVideoListBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;

public interface CurrentLocationContract {

    interface IPresenter {
        void getVideoList();
    }

    interface IView extends BaseView {
        String getToken();

        String getPageNum();
        String getPageSize();
        String getType();

        void onReturnVideoListSuccess(GetVideoListBean result);

    }
}
