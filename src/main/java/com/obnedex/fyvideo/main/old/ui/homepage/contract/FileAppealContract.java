/*
 * Defines the contract for filing an appeal, with three separate requests: load the appeal types,
 * upload images, and submit the appeal. The view supplies the form fields as Strings and a list of
 * Files, and gets one callback per request.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.contract;

import com.obnedex.fyvideo.main.old.base.BaseView;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealTypeBean;

import java.io.File;
import java.util.List;

public interface FileAppealContract {

    interface IPresenter {

        void getFileAppealTypeList();

        void uploadImg();

        void setFileAppeal();
    }

    interface IView extends BaseView {

        String getAppealType();
        String getAppeal();
        String getContact();
        String getAppealAttach();

        /**
         * Unlike the other view inputs, the files come as a List of java.io.File rather than
         * Strings.
         */
        List<File> getFiles();

        /**
         * This callback takes no argument and returns nothing, so it can only signal the view, not
         * pass it data.
         */
        void FileNotNull();

        /**
         * The upload result arrives here as an UploadFileBean. This name does not follow the
         * onReturn pattern the other callbacks use.
         */
        void uploadFileSuccess(UploadFileBean result);

        void onReturnFileAppealTypeSuccess(FileAppealTypeBean result);

        void onReturnFileAppealSuccess(FileAppealBean result);

    }
}
