/*
 * Presenter calls take no arguments, so the view supplies page number, page size and text code as
 * strings; results come back as NewGuideBean or NewGuideDetailsBean.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;

public interface AboutUsContract {
    interface IView extends BaseView {
        void getAboutUsListSuccess(NewGuideBean newGuideBean);

        void getAboutUsDetailsSuccess(NewGuideDetailsBean newGuideDetailsBean);

        String getPageNumber();

        String getPageSize();

        String getTextCode();
    }

    interface IPresenter {
        void getAboutUsList();

        void getAboutUsDetails();
    }
}
