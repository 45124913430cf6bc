/*
 * Second registration step, where the user chooses a password for a phone number passed in the
 * launch intent. The commit tap asks the presenter to register. The presenter reads the phone,
 * password and repeat password through the contract getters and reports problems through the toast
 * callbacks. On a result whose inner data is non-null, the screen registers the new user for push
 * and messaging and then closes.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.RegisterBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.RegisterPwsSetContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.RegisterPwsSetPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.jpush.utils.ImMessageUtil;
import com.obnedex.jpush.utils.ImPushUtil;

public class RegisterPwsSetActivity extends BaseMvpActivity<RegisterPwsSetContract.IView, RegisterPwsSetPresenter> implements RegisterPwsSetContract.IView {

    @BindView(R.id.ed_register_password)
    EditText mEdPws;
    @BindView(R.id.ed_repeat_pws)
    EditText mEdRepeatPws;

    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    /**
     * Holds the phone from the intent. initView overwrites the "" default with getStringExtra,
     * which gives null if the "PHONE" extra is absent.
     */
    private String mPhoneNumber = "";

    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, RegisterPwsSetActivity.class);
        // The "PHONE" key must match the one initView reads.
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pws_set;
    }

    @Override
    protected void setListener() {
        mTvCommit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mPhoneNumber = getIntent().getStringExtra("PHONE");
        tv_middle.setText("注册");
    }

    @Override
    protected RegisterPwsSetPresenter createPresenter() {
        return new RegisterPwsSetPresenter();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit:
                // Presses that CheckUtils.isFastClicking(2000) reports as fast clicks are dropped,
                // so a double tap sends one request.
                if (!CheckUtils.isFastClicking(2000)) {
                    mPresenter.RegisterSetPws();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void RegisterSetPwsSuccess(RegisterBean data) {
        // The check is on the inner data object, whose userId is used next.
        if (CheckUtils.isNotNull(data.data)) {
            // Uploads the current push ID, logs in to messaging with the new userId, and resumes
            // push, in that order, before the screen closes.
            MainHttpUtil.upUserPush(ImPushUtil.getInstance().getPushID());
            ImMessageUtil.getInstance().loginJMessage(data.data.userId);
            ImPushUtil.getInstance().resumePush();
            finish();
        }
    }

    @Override
    public String getPhone() {
        return mPhoneNumber;
    }

    @Override
    public String getPassword() {
        return mEdPws.getText().toString().trim();
    }

    @Override
    public void passwordIsNull() {
        showToast(getResources().getString(R.string.please_input_password));
    }

    @Override
    public void inputRightPassword() {
        showToast(getResources().getString(R.string.please_input_password_standard));
    }

    @Override
    public String getRepeatPassword() {
        return mEdRepeatPws.getText().toString().trim();
    }

    @Override
    public void passwordDifferent() {
        showToast(getResources().getString(R.string.please_password_different));
    }


}
