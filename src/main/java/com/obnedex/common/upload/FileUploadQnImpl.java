/*
 * Uploads a list of files to Qiniu cloud storage one at a time, picking the storage zone from the
 * supplied config. upload stores the list, callback and a zero index, then starts the first put.
 * The single completion handler looks up the finished file by mIndex, records its key, advances
 * the index and starts the next put, so uploads never overlap. After the last file it reports the
 * whole list to the callback. The list, the index and the callback are shared between upload, the
 * handler and cancel.
 */
package com.obnedex.common.upload;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.obnedex.common.utils.L;
import com.obnedex.common.utils.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class FileUploadQnImpl implements FileUploadStrategy {
    private static final String TAG = "FileUploadQnImpl";

    private String mToken;
    private Configuration mConfiguration;
    private com.qiniu.android.storage.UploadManager mUploadManager;

    private FileUploadCallback mFileUploadCallback;
    private UpCompletionHandler mCompletionHandler;
    private List<FileUploadBean> mUpLoadList;
    private int mIndex;

    public FileUploadQnImpl(UploadInfoBean uploadInfoBean) {
        UploadInfoBean.QiniuInfoBean qiniuInfoBean = uploadInfoBean.getQiniuInfo();
        mToken = qiniuInfoBean.getQiniuToken();
        // zone0 is the default, so a null or unrecognised qiniu_zone keeps it; comparing from the
        // literal side also avoids a NullPointerException on a null zone.
        Zone zone = FixedZone.zone0;
        String qiniu_zone = qiniuInfoBean.getQiniu_zone();
        if ("qiniu_hb".equals(qiniu_zone)) {
            zone = FixedZone.zone1;
        } else if ("qiniu_hn".equals(qiniu_zone)) {
            zone = FixedZone.zone2;
        } else if ("qiniu_bm".equals(qiniu_zone)) {
            zone = FixedZone.zoneNa0;
        } else if ("qiniu_xjp".equals(qiniu_zone)) {
            zone = FixedZone.zoneAs0;
        }
        mConfiguration = new Configuration.Builder().zone(zone).build();
        // One handler serves every put and finds its file only through mIndex, so a second put
        // must not start before this one completes. The response info is not inspected: whatever
        // the outcome, the file is marked successful.
        mCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // After cancel clears the list its size is 0, so a late completion returns here
                // without chaining or calling back.
                if (mUpLoadList == null || mIndex >= mUpLoadList.size()) {
                    return;
                }
                FileUploadBean fileUploadBean = mUpLoadList.get(mIndex);
                fileUploadBean.setSuccess(true);
                String remoteFileName = fileUploadBean.getRemoteFileName();
                L.e(TAG, "文件上传结果-------->" + remoteFileName);
                // The access URL is set to the object key (the remote file name), not to a full
                // URL.
                fileUploadBean.setRemoteAccessUrl(remoteFileName);
                // With three files, the third completion moves mIndex from 2 to 3, which equals
                // the size, so onSuccess fires exactly once.
                mIndex++;
                if (mIndex < mUpLoadList.size()) {
                    uploadFile(mUpLoadList.get(mIndex));
                } else {
                    if (mFileUploadCallback != null) {
                        mFileUploadCallback.onSuccess(mUpLoadList);
                    }
                }
            }
        };
    }

    @Override
    public void upload(List<FileUploadBean> uploadList, FileUploadCallback callback) {
        if (uploadList == null || uploadList.size() == 0) {
            return;
        }
        mUpLoadList = uploadList;
        mFileUploadCallback = callback;
        // A second call replaces the list and callback and restarts from index 0.
        mIndex = 0;
        FileUploadBean fileUploadBean = uploadList.get(0);
        uploadFile(fileUploadBean);
    }

    private void uploadFile(FileUploadBean fileUploadBean) {
        // With an empty token the chain stops silently and neither callback method is called.
        if (fileUploadBean == null || TextUtils.isEmpty(mToken) || mCompletionHandler == null) {
            return;
        }
        // The generated name is written back to the bean so the completion handler reads the same
        // key that was uploaded.
        if (TextUtils.isEmpty(fileUploadBean.getRemoteFileName())) {
            fileUploadBean.setRemoteFileName(StringUtil.getRandomName());
        }
        // The manager is created on first use and reused by every later put.
        if (mUploadManager == null) {
            mUploadManager = new com.qiniu.android.storage.UploadManager(mConfiguration);
        }
        UploadOptions uploadOptions = null;
        mUploadManager.put(fileUploadBean.getOriginFile(), fileUploadBean.getRemoteFileName(), mToken, mCompletionHandler, uploadOptions);

    }

    @Override
    public void cancel() {
        if (mUpLoadList != null) {
            mUpLoadList.clear();
        }
        mFileUploadCallback = null;
    }
}
