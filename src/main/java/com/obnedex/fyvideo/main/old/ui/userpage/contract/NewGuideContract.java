/*
 * Matches AboutUsContract in shape: argument-less list and detail calls rely on the view's string
 * page number, page size and text code, and the results come back as NewGuideBean or
 * NewGuideDetailsBean.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;

public interface NewGuideContract {
    interface IView extends BaseView {
        void getNewGuideDetailsSuccess(NewGuideDetailsBean newGuideDetailsBean);

        void getNewGuideListSuccess(NewGuideBean newGuideBean);


        String getPageNumber();

        String getPageSize();

        String getTextCode();
    }

    interface IPresenter {
        void getNewGuideList();

        void getNewGuideDetails();

    }
}
