/*
 * Password form shared by three flows, chosen by the "TYPE" extra. With "3" it shows an
 * invitation-code row and registers a third-party login with invite code, phone and password, then
 * stores the returned profile, sets login info, reports an analytics sign-in and posts
 * LoginSuccessEvent. With "0" it resets the login password and then opens the login screen. With
 * any other value it switches both fields to numeric password input for a transaction password. In
 * each flow the presenter's results arrive through the contract callbacks, and validation problems
 * appear as toasts.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.adsdk.AdSdk;
import com.umeng.analytics.MobclickAgent;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.event.LoginSuccessEvent;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.SetNewPwsContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.SetNewPwsPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

public class SetNewPwsActivity extends BaseMvpActivity<SetNewPwsContract.IView, SetNewPwsPresenter> implements SetNewPwsContract.IView {

    @BindView(R.id.ed_register_password)
    EditText mEdPws;
    @BindView(R.id.ed_repeat_pws)
    EditText mEdRepeatPws;

    @BindView(R.id.tv_new_pws_commit)
    TextView mTvNewCommit;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.invitation_code_LinearLayout)
    LinearLayout mInvitation_code_LinearLayout;
    @BindView(R.id.ed_register_code)
    EditText mRegisterCode;

    /**
     * Filled from the "PHONE" extra in initView and sent as the phone in the type "3" request.
     */
    private String mPhoneNumber = "";
    /**
     * Holds the "TYPE" extra, which selects the layout in initView and the request in onClick.
     */
    private String mType = "";

    /**
     * loginType is kept only in the intent and is read back when the type "3" result reports the
     * analytics sign-in.
     */
    public static void launch(Context context, String phone, String type, String loginType) {
        Intent intent = new Intent(context, SetNewPwsActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("TYPE", type);
        intent.putExtra("LoginType", loginType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_pws;
    }

    @Override
    protected void initView() {
        mPhoneNumber = getIntent().getStringExtra("PHONE");
        mType = getIntent().getStringExtra("TYPE");

        // initView calls equals on mType itself, so it relies on the "TYPE" extra being present.
        if (mType.equals("3")) {
            tv_middle.setText("设置新密码");
            mInvitation_code_LinearLayout.setVisibility(View.VISIBLE);
        } else {
            mInvitation_code_LinearLayout.setVisibility(View.GONE);

            if ("0".equals(mType)) {
                tv_middle.setText("设置新密码");
            } else {
                tv_middle.setText("设置新的交易密码");
                mEdPws.setHint("请输入6位交易密码");
                mEdRepeatPws.setHint("请输入6位交易密码");
                // Combining the number class with the password variation gives a digit keypad with
                // masked input.
                mEdPws.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                mEdRepeatPws.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            }
        }

    }

    @Override
    protected void setListener() {
        mTvNewCommit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected SetNewPwsPresenter createPresenter() {
        return new SetNewPwsPresenter();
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
            case R.id.tv_new_pws_commit:
                // Unlike the other two requests, this one passes its values directly: the invite
                // code and password read from the fields now, and the phone from the intent.
                if ("3".equals(mType)) {//第三方登录，有邀请码
                    mPresenter.UnionRegisterAddPwd(getInviteCode(), mPhoneNumber, getPassword());
                } else {
                    if ("0".equals(mType)) {
                        // UpdatePassword and UpdateTransactionPassword take no arguments; they use
                        // the contract getters below.
                        mPresenter.UpdatePassword();
                    } else {
                        mPresenter.UpdateTransactionPassword();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void UpdatePasswordSuccess(BaseStringBean data) {
        if (CheckUtils.isNotNull(data)) {
            // After a login-password reset the login screen is opened, and this screen is then
            // finished.
            NewLoginActivity.forward(mContext);
            finish();
        }
    }

    @Override
    public void UnionRegisterAddPwdSuccess(LoginSuccessBean data) {
        if (CheckUtils.isNotNull(data)) {
            // Every profile value goes into the "user" preferences file before login info is set
            // and the event is posted.
            SPUtils.keepDate(this, "user", "token", data.data.token);
            AdSdk.getInstance().setUserId(data.data.userId);
            SPUtils.keepDate(this, "user", "user_head", data.data.avatar);
            SPUtils.keepDate(this, "user", "user_id", data.data.userId);
            SPUtils.keepDate(this, "user", "authentication", data.data.faceAuth);
            SPUtils.keepDate(this, "user", "phone", data.data.mobile);
            SPUtils.keepDate(this, "user", "sign", data.data.signature);
            SPUtils.keepDate(this, "user", "user_name", data.data.user_nickname);
            SPUtils.keepDate(this, "user", "address", data.data.province);
            SPUtils.keepDate(this, "user", "name", data.data.userName);

            // The flag is true only when isreg is exactly "0"; a null or any other value gives
            // false.
            boolean isReg = "0".equals(data.data.isreg);

            CommonAppConfig.getInstance().setLoginInfo(data.data.userId, data.data.token, true);

            MobclickAgent.onProfileSignIn(getIntent().getStringExtra("LoginType"), data.data.userId);
            // The event carries the userId and the isreg-derived flag, and it is posted before the
            // screen finishes.
            EventBus.getDefault().post(new LoginSuccessEvent(data.data.userId, isReg));
            finish();
        }
    }

    @Override
    public void UpdateTransactionPasswordSuccess(BaseStringBean data) {
        if (CheckUtils.isNotNull(data)) {
            // A successful transaction-password change just closes the screen, with no navigation.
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
    public String getInviteCode() {
        return mRegisterCode.getText().toString().trim();
    }

    @Override
    public void passwordIsNull() {
        showToast(getResources().getString(R.string.please_input_password));
    }

    @Override
    public void inviteCodeIsNull() {
        showToast(getResources().getString(R.string.please_register_code));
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

    @Override
    public void inputRightTransactionPassword() {
        // The only message built from a literal string instead of a string resource.
        showToast("请输入6位数字密码");
    }

}
