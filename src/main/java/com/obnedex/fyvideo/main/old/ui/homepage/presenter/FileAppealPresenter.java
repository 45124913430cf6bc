/*
 * Drives the appeal filing screen in three steps: loading the list of appeal types, uploading
 * attachment files, and submitting the appeal as a JSON post. Each request raises the view's
 * loading indicator first and clears it in both the success and failure callbacks. It then
 * forwards the bean on reply code "200" or shows errMsg. setFileAppeal does not use the upload
 * reply directly: the attachment it sends is whatever the view returns from getAppealAttach.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.presenter;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealTypeBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FileAppealContract;

import java.util.HashMap;

/**
 * @Description 文件申诉
 **/
public class FileAppealPresenter extends BasePresenter<FileAppealContract.IView> implements FileAppealContract.IPresenter {


    @Override
    public void setFileAppeal() {
        final FileAppealContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // All four fields are read from the view at the moment of the call, with no checks in this
        // method.
        map.put("appealType", mView.getAppealType());
        map.put("contact", mView.getContact());
        map.put("appeal", mView.getAppeal());
        map.put("appealAttach", mView.getAppealAttach());
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.SET_FILE_APPEAL, map, FileAppealBean.class, new ICallBack<FileAppealBean>() {
            @Override
            public void onSuccess(FileAppealBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFileAppealSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getFileAppealTypeList() {
        final FileAppealContract.IView mView = getView();
        mView.showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_FILE_APPEAL_TYPE, map, FileAppealTypeBean.class, new ICallBack<FileAppealTypeBean>() {
            @Override
            public void onSuccess(FileAppealTypeBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.onReturnFileAppealTypeSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void uploadImg() {
        final FileAppealContract.IView mView = getView();
        // An empty file list stops the upload before any loading indicator or request, and the
        // view is told through FileNotNull. A list of one or more files goes on to the upload.
        if (mView.getFiles().size()<1){
            mView.FileNotNull();
            return;
        }
        mView.showLoading("");
        HashMap<String,Object> map =new HashMap<>();
        // The file list is read from the view again here for the upload. The result comes back as
        // UploadFileBean and is handed to uploadFileSuccess on code "200".
        HttpHelper.getInstance().UploadFile(HttpConstant.APPEAL_TYPE_UPLOAD, mView.getFiles(), UploadFileBean.class, new ICallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                mView.hideLoading();
                if ("200".equals(bean.errCode)){
                    mView.uploadFileSuccess(bean);
                }else {
                    mView.showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }
}
