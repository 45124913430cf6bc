/*
 * Collects a real-name verification record (name, card number, phone and three card photos) and
 * sends it to the server. On start, main fetches any existing record with
 * MainHttpUtil.getAuthInfo, fills the inputs and photos, and keeps the returned status, which
 * decides whether editing and the buttons stay locked. Each photo button records its target
 * ImageView and opens a camera or album choice; ProcessImageUtil's callback then shows the picked
 * file and stores it in the matching file field. Submitting checks the inputs, uploads only newly
 * picked files, swaps their URLs into the URL fields, then sends all three URLs with doSubmit. One
 * loading dialog covers both the upload and the final request.
 */
package com.obnedex.fyvideo.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.interfaces.ImageResultCallback;
import com.obnedex.common.upload.FileUploadBean;
import com.obnedex.common.upload.FileUploadCallback;
import com.obnedex.common.upload.FileUploadStrategy;
import com.obnedex.common.upload.UploadManager;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ProcessImageUtil;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.http.MainHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthActivity extends AbsActivity implements View.OnClickListener {

    private EditText mName;
    private EditText mCardNo;
    private EditText mPhone;
    private ImageView mCardFront;
    private ImageView mCardBack;
    private ImageView mCardHand;
    private TextView mBtnSubmit;
    private ProcessImageUtil mProcessImageUtil;
    /**
     * Which of the three photo views the next picked image belongs to; onClick sets it just before
     * chooseImage, and the image callback compares it by reference to pick the file field to fill.
     */
    private ImageView mTargetImageView;
    /**
     * A newly picked local photo not yet uploaded; non-null means submit must upload it, and a
     * successful upload sets it back to null.
     */
    private File mCardFrontFile;
    private File mCardBackFile;
    private File mCardHandFile;
    /**
     * Remote URL for a photo slot, taken either from the server record or from a finished upload;
     * these three URLs are what doSubmit sends.
     */
    private String mCardFrontUrl;
    private String mCardBackUrl;
    private String mCardHandUrl;
    /**
     * Created lazily in submit and set to null when doSubmit finishes, so the next submit builds a
     * new dialog.
     */
    private Dialog mLoading;
    /**
     * Server status of the record; since an int field starts at 0, onClick ignores every button
     * until getAuthInfo stores some other value.
     */
    private int mStatus;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.a_007));
        mName = (EditText) findViewById(R.id.edit_name);
        mCardNo = (EditText) findViewById(R.id.edit_card);
        mPhone = (EditText) findViewById(R.id.edit_phone);
        mCardFront = (ImageView) findViewById(R.id.card_front);
        mCardBack = (ImageView) findViewById(R.id.card_back);
        mCardHand = (ImageView) findViewById(R.id.card_hand);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        findViewById(R.id.btn_card_front).setOnClickListener(this);
        findViewById(R.id.btn_card_back).setOnClickListener(this);
        findViewById(R.id.btn_card_hand).setOnClickListener(this);
        mProcessImageUtil = new ProcessImageUtil(this);
        mProcessImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                // A missing file or a callback with no target view is ignored, leaving the
                // previous photo and file in place.
                if (file != null && file.exists() && mTargetImageView != null) {
                    ImgLoader.display(mContext, file, mTargetImageView);
                    if (mTargetImageView == mCardFront) {
                        mCardFrontFile = file;
                    } else if (mTargetImageView == mCardBack) {
                        mCardBackFile = file;
                    } else if (mTargetImageView == mCardHand) {
                        mCardHandFile = file;
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
        // Runs asynchronously; until it answers, the fields are empty and mStatus is still 0.
        MainHttpUtil.getAuthInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the first info entry is read; a nonzero code or an empty array leaves every
                // field blank and mStatus unchanged.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    int status = obj.getIntValue("status");
                    mStatus = status;
                    if (mName != null) {
                        mName.setText(obj.getString("real_name"));
                        // Status 0 or 1 makes the record read-only; the same check repeats for
                        // each input and is mirrored in onClick.
                        if (status == 0 || status == 1) {
                            mName.setEnabled(false);
                        }
                    }
                    if (mCardNo != null) {
                        mCardNo.setText(obj.getString("cer_no"));
                        if (status == 0 || status == 1) {
                            mCardNo.setEnabled(false);
                        }
                    }
                    if (mPhone != null) {
                        mPhone.setText(obj.getString("mobile"));
                        if (status == 0 || status == 1) {
                            mPhone.setEnabled(false);
                        }
                    }
                    // The server URLs are stored even when the view is null, because submit treats
                    // a slot with a URL as already filled and skips its upload.
                    mCardFrontUrl = obj.getString("front_view");
                    if (mCardFront != null) {
                        ImgLoader.display(mContext, mCardFrontUrl, mCardFront);
                    }
                    mCardBackUrl = obj.getString("back_view");
                    if (mCardBack != null) {
                        ImgLoader.display(mContext, mCardBackUrl, mCardBack);
                    }
                    mCardHandUrl = obj.getString("handset_view");
                    if (mCardHand != null) {
                        ImgLoader.display(mContext, mCardHandUrl, mCardHand);
                    }
                    if (mBtnSubmit != null) {
                        // Status 0 and 1 disable the button with their own labels, 2 and -1 only
                        // relabel it and leave it enabled, and any other value keeps the layout's
                        // text.
                        if(status == 0){
                            mBtnSubmit.setEnabled(false);
                            mBtnSubmit.setText(R.string.a_014);
                        }else if(status == 1){
                            mBtnSubmit.setEnabled(false);
                            mBtnSubmit.setText(R.string.a_013);
                        }else if(status == 2){
                            mBtnSubmit.setText(R.string.a_015);
                        }else if(status == -1){
                            mBtnSubmit.setText(R.string.a_058);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Same lock as the disabled inputs: with status 0 or 1 the photo buttons and submit do
        // nothing.
        if (mStatus == 0 || mStatus == 1) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_card_front) {
            mTargetImageView = mCardFront;
            chooseImage();

        } else if (i == R.id.btn_card_back) {
            mTargetImageView = mCardBack;
            chooseImage();

        } else if (i == R.id.btn_card_hand) {
            mTargetImageView = mCardHand;
            chooseImage();

        } else if (i == R.id.btn_submit) {
            submit();

        }
    }

    private void chooseImage() {
        // The tag passed back is the string resource id of the chosen entry, so anything other
        // than the camera entry opens the album.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    mProcessImageUtil.getImageByCamera(false);
                } else {
                    mProcessImageUtil.getImageByAlumb(false);
                }
            }
        });
    }

    /**
     * Validates in order name, card number, phone, then photos, stopping at the first failure with
     * its own toast.
     */
    private void submit() {
        final String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.a_002);
            return;
        }
        final String cardNo = mCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.show(R.string.a_004);
            return;
        }
        final String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.a_006);
            return;
        }
        // A slot is filled if it has a server URL or a new file; for example, a front URL from the
        // server and no new front file makes frontEnpty false and adds no front upload.
        boolean frontEnpty = (TextUtils.isEmpty(mCardFrontUrl) && mCardFrontFile == null);
        boolean backEnpty = (TextUtils.isEmpty(mCardBackUrl) && mCardBackFile == null);
        boolean handEnpty = (TextUtils.isEmpty(mCardHandUrl) && mCardHandFile == null);
        if (frontEnpty || backEnpty || handEnpty) {
            ToastUtil.show(R.string.a_012);
            return;
        }
        // Only newly picked files go in the list, so a resubmit with unchanged photos uploads
        // nothing.
        final List<FileUploadBean> list = new ArrayList<>();
        if (mCardFrontFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardFrontFile);
            // Each upload gets a freshly generated remote name rather than the local file name.
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(0);//根据tag判断哪一张图片上传成功了
            list.add(bean);
        }
        if (mCardBackFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardBackFile);
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(1);//根据tag判断哪一张图片上传成功了
            list.add(bean);
        }
        if (mCardHandFile != null) {
            FileUploadBean bean = new FileUploadBean(mCardHandFile);
            bean.setRemoteFileName(StringUtil.generateFileName());
            bean.setTag(2);//根据tag判断哪一张图片上传成功了
            list.add(bean);
        }
        // With no new files the upload step is skipped and the existing URLs are sent directly.
        if (list.size() > 0) {
            if (mLoading == null) {
                mLoading = DialogUitl.loadingDialog(mContext);
            }
            mLoading.show();
            // The strategy is delivered asynchronously; a null strategy is handled as an upload
            // failure.
            UploadManager.getInstance().createUploadStrategy(new CommonCallback<FileUploadStrategy>() {
                @Override
                public void callback(FileUploadStrategy strategy) {
                    if (strategy != null) {
                        strategy.upload(list, new FileUploadCallback() {
                            @Override
                            public void onSuccess(List<FileUploadBean> fileList) {
                                // Only successful uploads overwrite a URL and clear the file. A
                                // failed item keeps its old URL and its file, and doSubmit still
                                // runs unless a slot has no URL, so a retry uploads just that file again.
                                for (FileUploadBean bean : fileList) {
                                    if (bean.isSuccess()) {
                                        // The tag set when the bean was built (0 front, 1 back, 2
                                        // hand) maps the result back to its slot.
                                        int tag = (int) bean.getTag();
                                        if (tag == 0) {
                                            mCardFrontUrl = bean.getRemoteAccessUrl();
                                            mCardFrontFile = null;
                                        } else if (tag == 1) {
                                            mCardBackUrl = bean.getRemoteAccessUrl();
                                            mCardBackFile = null;
                                        } else if (tag == 2) {
                                            mCardHandUrl = bean.getRemoteAccessUrl();
                                            mCardHandFile = null;
                                        }
                                    }
                                }
                                // Checked after merging, so a slot whose upload failed and had no
                                // earlier URL stops the submit here.
                                if (TextUtils.isEmpty(mCardFrontUrl) || TextUtils.isEmpty(mCardBackUrl) || TextUtils.isEmpty(mCardHandUrl)) {
                                    if (mLoading != null) {
                                        mLoading.dismiss();
                                    }
                                    ToastUtil.show(R.string.a_033);
                                    return;
                                }
                                // The loading dialog stays visible here; doSubmit's onFinish
                                // dismisses it.
                                doSubmit(name, cardNo, phone);
                            }

                            @Override
                            public void onFailure() {
                                if (mLoading != null) {
                                    mLoading.dismiss();
                                }
                                ToastUtil.show(R.string.a_033);
                            }
                        });
                    } else {
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        ToastUtil.show(R.string.a_033);
                    }
                }
            });
        } else {
            // No loading dialog is shown on this path; doSubmit's onFinish tolerates mLoading
            // being null.
            doSubmit(name, cardNo, phone);
        }


    }

    /**
     * Sends the texts along with the current URL fields, so it must only run after the upload
     * results have been merged into them.
     */
    private void doSubmit(String name, String cardNo, String phone) {
        MainHttpUtil.setAuth(name, cardNo, phone, mCardFrontUrl, mCardBackUrl, mCardHandUrl, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 closes the screen, but the server message is shown either way, so a
                // rejection stays on the form with its reason.
                if (code == 0) {
                    finish();
                }
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                mLoading = null;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Dismissing before destroy keeps the dialog from outliving the activity's window.
        if (mLoading != null) {
            mLoading.dismiss();
        }
        mLoading = null;
        // Cancels both requests by name so their callbacks do not touch views of a destroyed
        // activity.
        MainHttpUtil.cancel("getAuthInfo");
        MainHttpUtil.cancel("setAuth");
        // Releases the image helper tied to this activity; the null check covers a destroy that
        // happens before main ran.
        if (mProcessImageUtil != null) {
            mProcessImageUtil.release();
        }
        mProcessImageUtil = null;
        super.onDestroy();
    }
}
