/*
 * Uploads a list of files to Tencent COS one after another, using short-lived credentials fetched
 * from the app server. upload stores the list, callback and a zero index, then requests a
 * credential. On success it builds a CosXmlService from the temporary secret and starts the first
 * file. The shared result listener marks the file at mIndex, advances the index and uploads the
 * next file, calling onSuccess after the last one. A failed credential fetch, failed parse or
 * failed put calls onFailure. cancel empties the list, drops the callback, releases the service
 * and cancels the pending HTTP request.
 */
package com.obnedex.common.upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.auth.StaticCredentialProvider;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.L;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.ToastUtil;

import java.util.List;

public class FileUploadTxImpl implements FileUploadStrategy {

    private static final String TAG = "FileUploadTxImpl";
    /**
     * appId, region and bucket are fixed at construction, so txCloudInfo must be non-null at that
     * point.
     */
    private String mAppId;
    private String mRegion;
    private String mBucketName;
    /**
     * The service stays null until a credential arrives and is nulled again by cancel; uploadFile
     * does nothing while it is null.
     */
    private CosXmlService mCosXmlService;

    private CosXmlResultListener mCosXmlResultListener;
    private List<FileUploadBean> mUpLoadList;
    private FileUploadCallback mFileUploadCallback;
    private int mIndex;
    private CosXmlProgressListener mCosXmlProgressListener;
    /**
     * The callback is created on the first upload and reused by every later one.
     */
    private HttpCallback mCredentialCallback;

    public FileUploadTxImpl(UploadInfoBean uploadInfoBean) {
        UploadInfoBean.TxCloudInfoBean txCloudInfoBean = uploadInfoBean.getTxCloudInfo();
        mAppId = txCloudInfoBean.getAppid();
        mRegion = txCloudInfoBean.getRegion();
        mBucketName = txCloudInfoBean.getBucket();
        // One listener serves every put and finds its file only through mIndex, so puts must run
        // strictly one at a time.
        mCosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (result != null) {
                    String accessUrl = result.accessUrl;
                    // The prefixed URL is only logged; the bean stores its object key instead.
                    accessUrl = "http://" + accessUrl;
                    // A list emptied by cancel has size 0, so a result that arrives late is
                    // dropped here.
                    if (mUpLoadList == null || mIndex >= mUpLoadList.size()) {
                        return;
                    }
                    FileUploadBean fileUploadBean = mUpLoadList.get(mIndex);
                    fileUploadBean.setSuccess(true);
                    L.e(TAG, "文件上传结果-------->" + accessUrl);
                    fileUploadBean.setRemoteAccessUrl(fileUploadBean.getRemoteFileName());
                    mIndex++;
                    if (mIndex < mUpLoadList.size()) {
                        uploadFile(mUpLoadList.get(mIndex));
                    } else {
                        if (mFileUploadCallback != null) {
                            mFileUploadCallback.onSuccess(mUpLoadList);
                        }
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (mFileUploadCallback != null) {
                    mFileUploadCallback.onFailure();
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
        mIndex = 0;
        if (mCredentialCallback == null) {
            mCredentialCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String[] info) {
                    // Code 0 with at least one info entry is the only path that builds the
                    // service. Any other code, or an empty info array, toasts the server message
                    // and reports failure.
                    if (code == 0) {
                        if (info.length > 0) {
                            // info[0] is a JSON object holding the temporary credential fields.
                            // getLongValue yields 0 when expiredTime is absent.
                            JSONObject obj = JSON.parseObject(info[0]);
                            try {
                                //用临时密钥初始化 CosXmlService
                                String secretId = obj.getString("tmpSecretId");
                                String secretKey = obj.getString("tmpSecretKey");
                                String sessionToken = obj.getString("sessionToken");
                                long expiredTime = obj.getLongValue("expiredTime");
                                SessionQCloudCredentials sessionQCloudCredentials = new SessionQCloudCredentials(secretId, secretKey, sessionToken, expiredTime);
                                StaticCredentialProvider provider = new StaticCredentialProvider(sessionQCloudCredentials);
                                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setAppidAndRegion(mAppId, mRegion).builder();
                                mCosXmlService = new CosXmlService(CommonAppContext.sInstance, serviceConfig, provider);
                            } catch (Exception ignored) {
                                if (mFileUploadCallback != null) {
                                    mFileUploadCallback.onFailure();
                                }
                            }
                            if (mCosXmlService == null) {
                                return;
                            }
                            // The chain starts at mIndex, which upload reset to 0 before
                            // requesting the credential.
                            FileUploadBean fileUploadBean = mUpLoadList.get(mIndex);
                            uploadFile(fileUploadBean);
                        } else {
                            ToastUtil.show(message);
                            if (mFileUploadCallback != null) {
                                mFileUploadCallback.onFailure();
                            }
                        }
                    } else {
                        ToastUtil.show(message);
                        if (mFileUploadCallback != null) {
                            mFileUploadCallback.onFailure();
                        }
                    }
                }

                @Override
                public void onError() {
                    // The base class's error handling runs first, then the caller is told the
                    // upload failed.
                    super.onError();
                    if (mFileUploadCallback != null) {
                        mFileUploadCallback.onFailure();
                    }
                }
            };
        }
        // Every upload call fetches a fresh credential, so the service is rebuilt for each batch.
        CommonHttpUtil.getTxUploadCredential(mCredentialCallback);
    }

    private void uploadFile(FileUploadBean fileUploadBean) {
        if (fileUploadBean == null || mCosXmlService == null) {
            return;
        }
        // The generated name becomes the COS object key and is kept in the bean for the result
        // listener.
        if (TextUtils.isEmpty(fileUploadBean.getRemoteFileName())) {
            fileUploadBean.setRemoteFileName(StringUtil.getRandomName());
        }
        //创建 PutObjectRequest 对象
        PutObjectRequest putObjectRequest = new PutObjectRequest(mBucketName, fileUploadBean.getRemoteFileName(), fileUploadBean.getOriginFile().getAbsolutePath());
        // The progress listener is created once and only logs. For example, complete 512 with
        // target 2048 logs 512*100/2048 = 25 using integer division, and a target of 0 logs 0
        // instead of dividing by zero.
        if (mCosXmlProgressListener == null) {
            mCosXmlProgressListener = new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    // complete为已上传的大小(bytes)，target为上传文件的大小(bytes)
                    L.e(TAG, "---上传进度--->" + (target > 0 ? complete * 100 / target : 0));
                }
            };
        }
        // The request is then sent asynchronously, and its outcome arrives at
        // mCosXmlResultListener, which chains to the next file.
        putObjectRequest.setProgressListener(mCosXmlProgressListener);

        //异步上传
        mCosXmlService.putObjectAsync(putObjectRequest, mCosXmlResultListener);
    }

    @Override
    public void cancel() {
        if (mUpLoadList != null) {
            mUpLoadList.clear();
        }
        mFileUploadCallback = null;
        if (mCosXmlService != null) {
            mCosXmlService.release();
        }
        mCosXmlService = null;
        CommonHttpUtil.cancel("getFederationToken");
    }
}
