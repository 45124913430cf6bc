/*
 * Defines the contract for updating the uid. The view supplies the uid as a String, has a void
 * isNull signal, and receives a BaseStringBean.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;

public interface SettingUidContract {

    interface IPresenter {
        void UpdateUid();
    }

    interface IView extends BaseView {
        String getUid();

        void isNull();

        void onReturnUpdateUidSuccess(BaseStringBean result);
    }
}
