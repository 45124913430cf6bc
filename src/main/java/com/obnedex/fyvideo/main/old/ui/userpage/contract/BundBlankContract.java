/*
 * Contract for a screen that manages Blank entries: its seven presenter calls list, add and delete
 * entries, set a default, and load base user info, the address list and the getOpenBlank list.
 * None of these calls takes arguments, so the view must answer input getters such as getRealName,
 * gerProvince, getCity, getCarNo, getBankCode, getBlankName, getOpeanBlank, getBlankId and
 * getDefault when a call runs. Delete, add and set-default each report a BaseStringBean.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.bean.BlankListBean;
import com.obnedex.fyvideo.main.old.bean.OpenAddressListBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;

public interface BundBlankContract {
    interface IView extends BaseView {
        void OnReturnBundBlankListSuccess(BlankListBean bean);

        String getRealName();

        void getBaseInfoSuccess(UserInfoBean bean);

        void OnReturnDeleteBlankSuccess(BaseStringBean bean);

        String gerProvince();

        String getCity();

        String getCarNo();

        void OnReturnOpenAddress(OpenAddressListBean bean);

        void OnReturnAddNewBlankSuccess(BaseStringBean bean);

        String getBankCode();

        String getBlankName();

        String getOpeanBlank();

        void OnReturnOpenBlank(OpenBlankBean bean);

        String getBlankId();

        String getDefault();

        void OnReturnSetDefaultBlankSuccess(BaseStringBean bean);
    }

    interface IPresenter {
        void getBundBlankList();

        void getBaseInfo();

        void DeleteBlank();

        void getAddressList();

        void AddNewBlank();

        void getOpenBlank();

        void setDefaultBlank();
    }
}
