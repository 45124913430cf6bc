/*
 * Screen for binding a WeChat payout account made of a payee name, a WeChat account and a payment
 * QR code image held as an uploaded URL. On start it asks the presenter for the current binding
 * and, if one comes back, prefills both fields, the image and mUrl. Picking an image from camera
 * or album shows it at once, compresses it with Luban, puts the result in the files list and
 * starts an upload whose success callback replaces mUrl. The confirm button hands off to the
 * presenter, which can read the inputs through the getters this class implements and answers
 * through the callbacks below.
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
 * 绑定微信
 *
 */

public class BundWechatActivity extends BaseMvpActivity<BundWechatOrAlipayContract.IView, BundWechatOrAlipayPresenter> implements BundWechatOrAlipayContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.ed_name)
    EditText mEdName;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.ed_account)
    EditText mEdAccount;

    @BindView(R.id.tv_config)
    TextView mTvConfig;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    private ProcessImageUtil mImageUtil;//图片获取类


    public static final int REQUEST_CODE_VIEWPAGER = 0;


    /**
     * Files returned by getFile; cleared on every new pick, so a new image replaces the earlier
     * one instead of being added after it.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Payment QR code URL returned by getUrl; stays the empty string until the existing binding
     * loads or an upload succeeds.
     */
    private String mUrl = "";

    /**
     * Starts the screen with no extras; all data comes from the server request and user input.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BundWechatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bund_wechat;
    }

    @Override
    protected void initView() {
        tv_middle.setText("绑定微信");
        // editPictureFile calls into mImageUtil, so it has to be created and given its callback
        // before the add image can be tapped.
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(File finalImageFile) {
                // A null result is ignored; the preview is shown from the picked file before
                // compression, so the user sees it even if compression or upload fails.
                if (finalImageFile!=null){
                    ImgLoader.display(mContext, finalImageFile, mIvAdd);
                    // Cleared before compression starts, so the list is already empty when either
                    // compression branch adds the file to upload.
                    files.clear();
                    if (finalImageFile.isFile()) {
                        // Compresses into CommonAppConfig.VIDEO_PATH; the upload starts only from
                        // the listener below, so it waits until compression has finished or
                        // failed.
                        Luban.with(BundWechatActivity.this)
                                .load(finalImageFile)
                                .setFocusAlpha(false)
                                .ignoreBy(8)
                                .setTargetDir(CommonAppConfig.VIDEO_PATH)
                                .setRenameListener(new OnRenameListener() {
                                    @Override
                                    public String rename(String filePath) {
                                        // Keeps only the name after the last slash and marks it,
                                        // e.g. /a/b/IMG_1.jpg becomes IMG_1_bundle.jpg; a name
                                        // without .jpg is returned unchanged.
                                        String s = filePath.substring(filePath.lastIndexOf("/") + 1);
                                        return s.replace(".jpg", "_bundle.jpg");
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // When the compressed output is a different file, the
                                        // picked original is deleted so two copies are not left
                                        // behind; when Luban hands back the same path it is kept,
                                        // because it is the file being uploaded.
                                        if (!finalImageFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                                            if (finalImageFile.exists()) {
                                                finalImageFile.delete();
                                            }
                                        }
                                        files.add(file);
                                        mPresenter.uploadFile();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Compression failed, so the uncompressed original is
                                        // uploaded instead and the pick is not lost.
                                        files.add(finalImageFile);
                                        mPresenter.uploadFile();
                                    }
                                }).launch();

                    } else {
                        // A path that is not a regular file cannot be compressed or uploaded, so
                        // the user is asked to upload a payment code.
                        FileNotNull();
                    }
                }
            }
        });
    }

    @Override
    protected void requestServer() {
        // Loads the existing WeChat binding; the answer arrives in onReturnWeChatSuccess.
        mPresenter.getBundWeChatInfo();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_config:
                // Binding is left to the presenter; this screen only supplies values through its
                // getters and reacts in the callbacks.
                mPresenter.BundWechat();
                break;
            case R.id.iv_add:
                editPictureFile();
                break;

        }
    }

    private void editPictureFile() {
        // Items are string resource ids, and the callback's tag is the chosen id, so any choice
        // other than camera opens the album.
        Integer[] stringItems = new Integer[]{R.string.camera, R.string.alumb};
        DialogUitl.showStringArrayDialog(mContext, stringItems, new DialogUitl.StringArrayDialogCallback() {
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
    public String getName() {
        // Trimmed, so input made only of spaces reads as empty.
        return mEdName.getText().toString().trim();
    }

    @Override
    public void FileNotNull() {
        showMsg("请上传收款码");
    }

    @Override
    public String getAccount() {
        return mEdAccount.getText().toString().trim();
    }

    /**
     * Returns the live list rather than a copy, so a caller sees the file added by the latest
     * compression callback.
     */
    @Override
    public List<File> getFile() {
        return files;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getUserId_2() {
        return Utils.getUserID(this);
    }

    /**
     * Built from the current time on each call, so it reflects when it is read, not when the
     * screen opened.
     */
    @Override
    public String getCreateTime() {
        return DateUtil.getDateTime(new Date());
    }

    @Override
    public void useNameNull() {
        showMsg("请输入收款人姓名");
    }

    @Override
    public void AccountNull() {
        showMsg("请输入您的微信账号");
    }

    @Override
    public void BundWechatSuccess(BaseStringBean bean) {
        // The screen closes only on a non-null response; otherwise it stays open and shows no
        // message.
        if (CheckUtils.isNotNull(bean)) {
            showMsg("绑定成功");
            finish();
        }
    }

    @Override
    public void BundAliPaySuccess(BaseStringBean bean) {

    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Only the first uploaded entry's url is kept, and it overwrites any URL loaded from
            // the existing binding.
            mUrl = bean.list.get(0).url;
        }
    }

    @Override
    public void onReturnAlipaySuccess(BundAccountInfoBean bean) {

    }

    @Override
    public void onReturnWeChatSuccess(BundAccountInfoBean bean) {
        // Prefills only when the response has data; mUrl takes the stored QR code, so getUrl
        // returns the existing code if no new image is picked.
        if (CheckUtils.isNotNull(bean.data)) {
            mUrl = bean.data.receQrCode;
            mEdName.setText(bean.data.realName);
            mEdAccount.setText(bean.data.wechatNo);
            GlideUtils.loadChatImage(this, bean.data.receQrCode, mIvAdd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
