/*
 * Shows the user's profile and lets the user change the avatar, avatar frame, sex, birthday,
 * signature and nickname. requestServer asks the presenter for the profile, and getBaseInfoSuccess
 * fills the views and caches the avatar URL, frame URL and VIP flag. Each edit first stores its
 * value in a field (files, mSex, mBirthDay, mUrl), then calls a presenter method, which reads that
 * value back through getFiles, getSex, getBirthday or getFaviconUrl. Nickname and signature are
 * edited in child activities and returned through onActivityResult. Several changes post an
 * UpdateUserInfoEvent, which this activity also receives, so it fetches the profile again.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.interfaces.ImageResultCallback;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ProcessImageUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.VipHyActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.UserInfoContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.UserInfoPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.pickers.picker.DatePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Describe：用户信息修改
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoContract.IView, UserInfoPresenter> implements UserInfoContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    private ProcessImageUtil mImageUtil;
    /**
     * Images the presenter uploads, read through getFiles. It is cleared on each new pick and then
     * gets either the compressed copy or the original picked file.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Birthday text set by either date picker and returned by getBirthday for the presenter's save
     * call.
     */
    private String mBirthDay = "";
    /**
     * Holds the display label ("保密", "男" or "女"), not the server code; getSexValue converts it
     * before it is sent.
     */
    private String mSex = "";

    /**
     * Set from the fetched profile or from the upload response. getFaviconUrl returns it, and it
     * is also passed to SetPendantActivity.
     */
    private String mUrl = "";//头像

    private String mPendantUrl = "";//头像框

    /**
     * Only the value "1" unlocks the avatar frame option in editAvatar.
     */
    private String mVip = "";//是否vip

    @BindView(R.id.iv_user_head)
    CircleImageView mIvhead;//头像

    /**
     * Inflated once by showSelectPopupWindow; it is the popup's content and also the anchor view
     * passed to showAtLocation.
     */
    private View contentView;// 布局view

    @BindView(R.id.rl_info_sex)
    RelativeLayout mRlSex;//性别

    @BindView(R.id.rl_info_birthday)
    RelativeLayout mRlBirthday;//生日

    @BindView(R.id.rl_info_address)
    RelativeLayout mRlAddress;//地址

    @BindView(R.id.tv_select_address)
    TextView mTvAddress;

    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;//生日

    @BindView(R.id.tv_sex)
    TextView mTvSex;//性别

    @BindView(R.id.rl_user_autograph)
    RelativeLayout mRlAutograph;//签名

    @BindView(R.id.tv_user_sign)
    TextView mTvSign;//签名

    @BindView(R.id.tv_user_id)
    TextView mTvUserId;//用户id

    @BindView(R.id.rl_username)
    RelativeLayout mRlUsername;//昵称

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;//昵称

    @BindView(R.id.iv_pendant)
    ImageView mIvPendant;//头像框


    /**
     * 获取日期
     */
    private int mYear;
    /**
     * Month is kept 1-based, matching the picker range that ends at month 12.
     */
    private int mMonth;
    private int mDay;

    /**
     * Built once from initView and reused for every sex change, so it is non-null before any click
     * can show it.
     */
    private CustomPopupWindow popWindow;

    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, UserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void initView() {
        tv_middle.setText("个人信息");

        // Registered here and unregistered in onDestroy; while registered, this screen's own
        // posted events also reach UpdateUserInfoEvent.
        EventBus.getDefault().register(this);

        //初始化日期
        Calendar instance = Calendar.getInstance();
        mYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        mMonth = instance.get(Calendar.MONTH) + 1;
        mDay = instance.get(Calendar.DAY_OF_MONTH);

        //初始化图片获取工具类
        mImageUtil = new ProcessImageUtil(this);
        // Flow for a picked avatar: preview it at once, compress it, put the result in files, then
        // ask the presenter to upload; uploadFileSuccess continues the chain.
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File finalImageFile) {
                if (finalImageFile != null) {
                    //选了图片  显示图片
                    ImgLoader.display(mContext, finalImageFile, mIvhead);
                    // Drops files from any earlier pick so that only the newest image is uploaded.
                    files.clear();
                    if (finalImageFile.isFile()) {
                        // Luban writes into CommonAppConfig.VIDEO_PATH and, because of
                        // ignoreBy(8), leaves images under 8 KB uncompressed.
                        Luban.with(UserInfoActivity.this)
                                .load(finalImageFile)
                                .setFocusAlpha(false)
                                .ignoreBy(8)
                                .setTargetDir(CommonAppConfig.VIDEO_PATH)
                                .setRenameListener(new OnRenameListener() {
                                    @Override
                                    public String rename(String filePath) {
                                        // Keeps only the file name and marks it as a head image,
                                        // for example "/x/y/IMG_1.jpg" becomes "IMG_1_head.jpg"; a
                                        // name without ".jpg" is returned unchanged.
                                        int indexOf = filePath.lastIndexOf("/");
                                        String tempName = filePath.substring(indexOf + 1);
                                        String newName = tempName.replace(".jpg", "_head.jpg");
                                        return newName;
                                    }
                                }).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File compressedFile) {
                                // The picked file is deleted only when compression produced a
                                // different path; if Luban returned the same file, deleting it
                                // would remove the image about to be uploaded.
                                if (!finalImageFile.getAbsolutePath().equals(compressedFile.getAbsolutePath())) {
                                    if (finalImageFile.exists()) {
                                        finalImageFile.delete();
                                    }
                                }
                                files.add(compressedFile);
                                mPresenter.uploadFile();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the uncompressed original is uploaded
                                // instead.
                                files.add(finalImageFile);
                                mPresenter.uploadFile();
                            }
                        })
                                .launch();
                    } else {
                        // A path that is not a regular file is not uploaded; only the "请选择头像"
                        // prompt is shown.
                        FileNotNull();
                    }
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void beforeCamera() {

            }
        });
        // Built here, before any click, because onClick shows popWindow without a null check.
        showSelectPopupWindow();           // 初始化性别的PopupWindow

    }

    /**
     * Wheel picker that allows dates from 100 years before the given year (same month and day) up
     * to the end of the given year, with the given date preselected.
     */
    public void showDatePickerView(final int year, final int month, final int day) {
        final DatePicker picker = new DatePicker(this);                                    //日期选择
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(year - 100, month, day); //设置范围开始的年开始的月
        picker.setRangeEnd(year, 12, 31);//设置范围结束的年开始的月
        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setLineColor(0xff000000);   //分割线的颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year1, String month1, String day1) {
                // The date is stored as "year-month-day" from the picker strings and parsed back
                // into mYear/mMonth/mDay, then the presenter saves it by reading getBirthday.
                mBirthDay = year1 + "-" + month1 + "-" + day1;
                mTvBirthday.setText(mBirthDay);
                mYear = Integer.parseInt(year1);
                mMonth = Integer.parseInt(month1);
                mDay = Integer.parseInt(day1);
                mPresenter.setUserBirthday();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener rebuilds the title from the wheel just moved plus the other
                // two current selections, so the title tracks the live choice before it is
                // confirmed.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    protected void requestServer() {
        // Loads the profile; the result arrives in getBaseInfoSuccess.
        mPresenter.getBaseInfo();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mRlAutograph.setOnClickListener(this);
        mRlUsername.setOnClickListener(this);
        mIvhead.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                editAvatar();
                break;

            case R.id.ll_back:
                //返回
                finish();
                break;

            case R.id.rl_info_birthday:
                //修改生日
                editBirthday();
                break;

            case R.id.rl_info_sex:
                //修改性别
                //显示并设置位置
                popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_user_autograph:
                //修改签名
                Intent intent = new Intent(UserInfoActivity.this, AutographUpdateActivity.class);
                // Sends the current trimmed signature; the child returns the new one under the
                // same "SIGN" key with RESULT_SIGN.
                intent.putExtra("SIGN", mTvSign.getText().toString().trim());
                startActivityForResult(intent, REQUEST_SIGN);
                break;

            case R.id.rl_username:
                //修改名称
                Intent userNameIntent = new Intent(UserInfoActivity.this, UserNameUpdateActivity.class);
                userNameIntent.putExtra("USERNAME", mTvUserName.getText().toString().trim());
                startActivityForResult(userNameIntent, REQUEST_USERNAME);
                break;
        }
    }

    /**
     * 修改头像
     */
    private void editAvatar() {
        // Each item's tag is its string resource id, which onItemClick compares against to choose
        // an action.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                R.string.set_pendant,
                R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    try {
                        // Errors from starting the camera are logged and otherwise ignored.
                        mImageUtil.getImageByCamera();
                    } catch (Exception e) {
                        Log.e("UserInfoActivity", "getImageByCamera" + e.getMessage());
                    }
                } else if (tag == R.string.alumb) {
                    try {
                        mImageUtil.getImageByAlumb();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tag == R.string.set_pendant) {
                    // The avatar frame screen opens only when the cached VIP flag is "1"; any
                    // other value shows the prompt to open VIP.
                    if (CheckUtils.isNotNull(mVip) && "1".equals(mVip)) {
                        SetPendantActivity.launch(UserInfoActivity.this, mUrl, mPendantUrl);
                    } else {
                        showTipDialog("开通VIP可设置用户头像框");
                    }
                }
            }
        });
    }


    //对话框
    private void showTipDialog(String content) {
        // Confirming closes the dialog and opens the VIP purchase screen.
        DialogUitl.setDialog(this, content, "温馨提示", "去开通", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                VipHyActivity.forward(UserInfoActivity.this);
            }
        });
    }

    /**
     * Each request code is paired with the result code the child screen must return for its value
     * to be accepted.
     */
    public static final int RESULT_USERNAME = 201;
    public static final int REQUEST_USERNAME = 100;

    public static final int RESULT_SIGN = 202;
    public static final int REQUEST_SIGN = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as leaving the child screen without
        // saving, is ignored. The value is shown, cached in the "user" preferences and broadcast,
        // which also makes this screen refetch.
        if (requestCode == REQUEST_USERNAME && resultCode == RESULT_USERNAME) {
            String username = data.getStringExtra("USERNAME");
            mTvUserName.setText(username);
            SPUtils.keepDate(this, "user", "user_name", username);
            EventBus.getDefault().post(new UpdateUserInfoEvent(true));
        } else if (requestCode == REQUEST_SIGN && resultCode == RESULT_SIGN) {
            String sign = data.getStringExtra("SIGN");
            mTvSign.setText(sign);
            SPUtils.keepDate(this, "user", "sign", sign);
            EventBus.getDefault().post(new UpdateUserInfoEvent(true));
        }
    }


    /**
     * 选择性别
     */
    private void showSelectPopupWindow() {
        TextView mTvCancel;
        RadioGroup rg_select_sex;
        //设置 PopupWindow 布局
        contentView = LayoutInflater.from(this).inflate(R.layout.select_pop_sex, null);

        mTvCancel = (TextView) contentView.findViewById(R.id.tv_sex_cancel);

        rg_select_sex = (RadioGroup) contentView.findViewById(R.id.rg_pop_sex);

        //设置按钮监听
        rg_select_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a display label, asks the presenter to save it
                // through getSex and closes the popup; mTvSex changes only in
                // getUserSexInfoSuccess.
                switch (checkedId) {
                    case R.id.rb_sex1:
                        //保密
                        mSex = "保密";
                        break;
                    case R.id.rb_sex2:
                        //男
                        mSex = "男";
                        break;
                    case R.id.rb_sex3:
                        mSex = "女";
                        break;
                }
                mPresenter.setUserSex();
                if (popWindow != null) {
                    popWindow.dismiss();
                }

            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });

        // The popup spans the full screen width and a quarter of the screen height and closes on
        // an outside touch.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .size(ViewUtils.getWidth(this), ViewUtils.getHeight(this) / 4)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }

    /**
     * 获取用户个人信息成功
     */
    @Override
    public void getBaseInfoSuccess(UserInfoBean info) {
        // Each text view is set only when its server field is non-null, so views keep their
        // previous text for absent fields.
        if (CheckUtils.isNotNull(info)) {
            GlideUtils.loadHeadImage(this, info.data.avatar, mIvhead);
            mUrl = info.data.avatar;
            mPendantUrl = info.data.pendantUrl;
            mVip = info.data.vip;
            if (CheckUtils.isNotNull(info.data.sex)) {
                // Server codes "1" and "2" mean male and female, and any other value is shown as
                // "保密", which getSexValue sends back as "3".
                switch (info.data.sex) {
                    case "1":
                        mTvSex.setText("男");
                        break;
                    case "2":
                        mTvSex.setText("女");
                        break;
                    default:
                        mTvSex.setText("保密");
                        break;
                }
            }
            if (CheckUtils.isNotNull(info.data.birthday)) {
                mTvBirthday.setText(info.data.birthday);
            }

            if (CheckUtils.isNotNull(info.data.province)) {
                mTvAddress.setText(info.data.province + "-" + info.data.city + "-" + info.data.district);
            }

            if (CheckUtils.isNotNull(info.data.sign)) {
                mTvSign.setText(info.data.sign);
            }

            if (CheckUtils.isNotNull(info.data.userId)) {
                mTvUserId.setText(info.data.fyNo);
            }

            if (CheckUtils.isNotNull(info.data.nickName)) {
                mTvUserName.setText(info.data.nickName);
            }

            // With a frame URL, the frame image is shown at 100 dp square; without one, it is
            // hidden.
            if (CheckUtils.isNotNull(info.data.pendantUrl)) {
                mIvPendant.setVisibility(View.VISIBLE);
                ImgLoader.display(mContext, mPendantUrl, mIvPendant);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewUtils.dp2px(this, 100), ViewUtils.dp2px(this, 100));
                mIvPendant.setLayoutParams(params);
            } else {
                mIvPendant.setVisibility(View.GONE);
            }
            // Caches the signature and nickname under the "user" preferences.
            SPUtils.keepDate(this, "user", "sign", info.data.sign);
            SPUtils.keepDate(this, "user", "user_name", info.data.nickName);
        }


    }

    /**
     * 上传头像图片成功
     */
    @Override
    public void uploadFileSuccess(UploadFileBean info) {
        if (CheckUtils.isNotNull(info)) {
            // Takes the URL of the first uploaded entry, then asks the presenter to save it as the
            // avatar, which reads it back through getFaviconUrl.
            mUrl = info.list.get(0).url;
            mPresenter.setUserHeadUrl();
        }
    }

    /**
     * 设置性别成功
     */
    @Override
    public void getUserSexInfoSuccess(BaseStringBean info) {
        // The label is applied only after the server accepts the change, so a failed request
        // leaves the old text.
        mTvSex.setText(mSex);
        showMsg("修改成功");
    }

    /**
     * 设置生日成功
     */
    @Override
    public void getUserBirthdayInfoSuccess(BaseStringBean info) {
        mTvBirthday.setText(mBirthDay);
        showMsg("修改成功");
    }

    /**
     * EventBus更新用户信息的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Runs on the main thread; any event with isUpdate true, including those this screen
        // posts, reloads the profile.
        if (event.isUpdate) {
            //刷新用户数据
            mPresenter.getBaseInfo();
        }
    }

    /**
     * 设置用户头像成功
     */
    @Override
    public void getUserHeadUrlSuccess(BaseStringBean s) {
        // Shows and caches the new avatar, then broadcasts the change, which also reloads this
        // screen's profile.
        GlideUtils.loadHeadImage(this, mUrl, mIvhead);
        SPUtils.keepDate(this, "user", "user_head", mUrl);
        showMsg("修改成功");
        EventBus.getDefault().post(new UpdateUserInfoEvent(true));
    }

    @Override
    public List<File> getFiles() {
        // Returns the live list, so the presenter sees exactly what the compression callback
        // added.
        return files;
    }

    @Override
    public void FileNotNull() {
        showMsg("请选择头像");
    }

    /**
     * 设置性别
     */
    @Override
    public String getSex() {
        // Returns the server code for mSex, not the label.
        return getSexValue();
    }

    /**
     * 修改头像
     */
    @Override
    public String getFaviconUrl() {
        return mUrl;
    }


    /**
     * Maps labels to server codes, for example "男" to "1" and "保密" to "3"; an empty or unknown
     * label gives "".
     */
    private String getSexValue() {
        String value = "";
        if (CheckUtils.isNotNull(mSex)) {
            switch (mSex) {
                case "保密":
                    value = "3";
                    break;

                case "男":
                    value = "1";
                    break;

                case "女":
                    value = "2";
                    break;
            }
        }

        return value;
    }

    /**
     * 修改生日
     */
    @Override
    public String getBirthday() {
        return mBirthDay;
    }


    /**
     * 修改生日
     */
    private void editBirthday() {

        // The dialog's text is used unchanged as the birthday and sent through getBirthday; the
        // null check skips the update when the view is no longer bound.
        DialogUitl.showDatePickerDialog(mContext, new DialogUitl.DataPickerCallback() {
            @Override
            public void onConfirmClick(String content) {
                if (mTvBirthday != null) {
                    mBirthDay = content;
                    mTvBirthday.setText(mBirthDay);
                    mPresenter.setUserBirthday();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registration in initView so that the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }


}
