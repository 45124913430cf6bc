/*
 * Defines the contract for the common-problem screen. The list request and the details request
 * each report to their own view callback, with a NewGuideBean and a NewGuideDetailsBean
 * respectively.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;

public interface CommonProblemContract {

    interface IPresenter {
        void getCommonProblemList();

        void getCommonProblemDetails();
    }

    interface IView extends BaseView {

        /**
         * Paging values and the text code are passed as Strings, not numbers, so any parsing or
         * validation belongs to the implementing code.
         */
        String getPageNumber();
        String getPageSize();
        String getTextCode();

        void onReturnCommonProblemListSuccess(NewGuideBean result);
        void onReturnCommonProblemDetailsSuccess(NewGuideDetailsBean result);
    }
}
