/*
 * Lets the user bind an Alipay payee: a payee name, an account and a payment-code image. On start,
 * requestServer asks the presenter for the current binding, and onReturnAlipaySuccess prefills the
 * fields and the image. Tapping the image picks a photo from the camera or the album. The chosen
 * file is compressed with Luban, added to files and handed to the presenter's uploadFile, whose
 * result replaces mUrl. Tapping the confirm view calls BundAliPay; the getters getName,
 * getAccount, getUrl, getUserId_2 and getCreateTime expose the form to the presenter, and on
 * success the screen returns RESULT_OK and closes.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.interfaces.ImageResultCallback;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ProcessImageUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.BundAccountInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.BundWechatOrAlipayContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.BundWechatOrAlipayPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 绑定支付宝
 */
public class BundAlipayActivity extends BaseMvpActivity<BundWechatOrAlipayContract.IView, BundWechatOrAlipayPresenter> implements BundWechatOrAlipayContract.IView {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_account)
    EditText mEdAccount;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_config)
    TextView mTvConfig;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Holds the image to upload and is read by the presenter through getFile; each new pick clears
     * it before the compressed or original file is added.
     */
    private List<File> files = new ArrayList();
    /**
     * Payment-code URL sent with the binding; it starts empty and is replaced either by the bound
     * QR code from the server or by the URL of the last upload.
     */
    private String mUrl = "";
    /**
     * Created in initView; it runs camera or album picking and reports the chosen file to the
     * callback set there.
     */
    private ProcessImageUtil mImageUtil;

    /**
     * Uses plain startActivity, so the RESULT_OK set in BundAliPaySuccess only reaches callers
     * that start this screen for a result themselves.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BundAlipayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bund_alipay;
    }

    @Override
    protected void initView() {
        tv_middle.setText("绑定支付宝");
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File finalImageFile) {
                if (finalImageFile != null) {
                    // Shows the picked image at once, before compression or upload has finished.
                    ImgLoader.display(mContext, finalImageFile, mIvAdd);
                    // Drops any earlier pick so the upload carries this image rather than an older
                    // one.
                    files.clear();
                    // A path that is not a regular file is not compressed; it is reported as a
                    // missing payment code instead.
                    if (finalImageFile.isFile()) {
                        // Compresses into CommonAppConfig.VIDEO_PATH and leaves images under the
                        // ignoreBy threshold of 8 as they are; both the success and error
                        // callbacks end in uploadFile.
                        Luban.with(BundAlipayActivity.this)
                                .load(finalImageFile)
                                .setFocusAlpha(false)
                                .ignoreBy(8)
                                .setTargetDir(CommonAppConfig.VIDEO_PATH)
                                .setRenameListener(new OnRenameListener() {
                                    @Override
                                    public String rename(String filePath) {
                                        // Keeps only the file name and inserts _bundle before
                                        // .jpg, e.g. /x/IMG_1.jpg becomes IMG_1_bundle.jpg; names
                                        // without .jpg stay unchanged.
                                        int index = filePath.lastIndexOf("/");
                                        String imgeName = filePath.substring(index + 1);
                                        String name = imgeName.replace(".jpg", "_bundle.jpg");
                                        return name;
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {


                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Deletes the original only when Luban returns a different
                                        // path, so an image that was skipped and comes back as the
                                        // same file is not removed before upload.
                                        if (!finalImageFile.getAbsolutePath().equals(file.getAbsolutePath()) && finalImageFile.exists()) {
                                            finalImageFile.delete();
                                        }
                                        files.add(file);
                                        mPresenter.uploadFile();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If compression fails, the uncompressed original is
                                        // uploaded, so every pick of a regular file still leads to
                                        // an upload.
                                        files.add(finalImageFile);
                                        mPresenter.uploadFile();
                                    }
                                }).launch();
                    } else {
                        FileNotNull();
                    }
                }
            }

            @Override
            public void beforeCamera() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void requestServer() {
        // Loads the current Alipay binding, which arrives in onReturnAlipaySuccess.
        mPresenter.getBundAlipayInfo();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvConfig.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    protected BundWechatOrAlipayPresenter createPresenter() {
        return new BundWechatOrAlipayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_config:
                // Submits the binding; success comes back in BundAliPaySuccess.
                mPresenter.BundAliPay();
                break;
            case R.id.iv_add:
                editPictureFile();
                break;
            default:
                break;
        }
    }

    /**
     * 操作图片
     */
    private void editPictureFile() {
        // Offers camera and album; any tag other than the camera string, meaning the album entry,
        // opens the album.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    mImageUtil.getImageByCamera();
                } else {
                    mImageUtil.getImageByAlumb();
                }
            }
        });
    }

    @Override
    public void onReturnWeChatSuccess(BundAccountInfoBean bundAliPayBean) {

    }

    @Override
    public void onReturnAlipaySuccess(BundAccountInfoBean bundAliPayBean) {
        // Only a non-null data block prefills the form. Copying receQrCode into mUrl lets the user
        // confirm again without uploading a new image; otherwise mUrl keeps its current value.
        if (CheckUtils.isNotNull(bundAliPayBean.data)) {
            mEdName.setText(bundAliPayBean.data.realName);
            mEdAccount.setText(bundAliPayBean.data.aliNo);
            mUrl = bundAliPayBean.data.receQrCode;
            GlideUtils.loadChatImage(this, bundAliPayBean.data.receQrCode, mIvAdd);
        }
    }

    @Override
    public String getName() {
        return mEdName.getText().toString().trim();
    }

    @Override
    public void useNameNull() {
        showMsg("请输入收款人姓名");
    }

    @Override
    public void FileNotNull() {
        showMsg("请上传收款码");
    }


    @Override
    public String getAccount() {
        return mEdAccount.getText().toString().trim();
    }


    @Override
    public void AccountNull() {
        showMsg("请输入您的支付宝账号");
    }

    @Override
    public List<File> getFile() {
        return files;
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        // Takes the URL of the first uploaded entry; a null bean leaves mUrl unchanged.
        if (CheckUtils.isNotNull(bean)) {
            mUrl = bean.list.get(0).url;
        }
    }

    @Override
    public void BundWechatSuccess(BaseStringBean bean) {

    }

    @Override
    public void BundAliPaySuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            showMsg("绑定成功");
            // Reports success to a caller waiting for a result before closing.
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }


    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getUserId_2() {
        // Reads the current user id through the common Utils helper for the binding request.
        return Utils.getUserID(this);
    }

    @Override
    public String getCreateTime() {
        // The timestamp is formatted at each call, not when the screen opened.
        return DateUtil.getDateTime(new Date());
    }
}
