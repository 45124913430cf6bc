/*
 * Contract for editing profile fields: the view exposes sex, birthday and favicon url as strings,
 * and files through getFiles, because none of the five presenter calls takes arguments. The
 * birthday, sex and head-url updates each report a BaseStringBean, uploadFile reports an
 * UploadFileBean and getBaseInfo a UserInfoBean, and FileNotNull is a separate callback with no
 * payload.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.contract;

import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;

import java.io.File;
import java.util.List;

public interface UserInfoContract {
    interface IView extends BaseView {
        void getUserBirthdayInfoSuccess(BaseStringBean baseStringBean);

        void getUserSexInfoSuccess(BaseStringBean baseStringBean);

        void getUserHeadUrlSuccess(BaseStringBean baseStringBean);

        String getSex();

        String getBirthday();

        String getFaviconUrl();

        void uploadFileSuccess(UploadFileBean uploadFileBean);

        void getBaseInfoSuccess(UserInfoBean baseInfoBean);

        List<File> getFiles();

        void FileNotNull();
    }

    interface IPresenter {
        void setUserBirthday();

        void setUserSex();

        void setUserHeadUrl();

        void uploadFile();

        void getBaseInfo();
    }
}
