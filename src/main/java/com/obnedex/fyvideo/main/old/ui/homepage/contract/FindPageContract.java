/*
 * Defines the contract for a paged video feed with like and cancel-like requests. Only the list
 * request has a view callback; the two like requests take the video id directly.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;

public interface FindPageContract {

    interface IPresenter {
        void getVideoList();

        /**
         * There is no matching view callback for either like request, so any result is handled
         * outside this contract.
         */
        void doLikeVideo(String videoId);

        void doCancelLikeVideo(String videoId);
    }

    interface IView extends BaseView {
        String getToken();

        String getPageNum();
        String getPageSize();

        void onReturnVideoListSuccess(GetVideoListBean result);

    }
}
