/*
 * Defines the contract for a paged hot-video list plus like and cancel-like requests by video id.
 * Only the list reports back to the view, as a GetVideoListBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;

public interface HomePageContract {

    interface IPresenter {
        void getHotVideoList();

        void doLikeVideo(String videoId);

        void doCancelLikeVideo(String videoId);
    }

    interface IView extends BaseView {
        String getPageNum();

        String getPageSize();

        void onReturnHotVideoListSuccess(GetVideoListBean result);

    }
}
