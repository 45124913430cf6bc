/*
 * Runs the SMS code step of two flows, chosen by whether a LoginData came with the launch intent.
 * Without one, the next button asks the presenter to check the code, and on success the phone, the
 * launch type and "0" go to SetNewPwsActivity. With one, the presenter registers the user from
 * that LoginData, and on success SetNewPwsActivity gets the phone, "3" and the LoginData type. The
 * presenter reads its input through getPhone, getVerificationCode and getTrade, and reports bad
 * input through the toast callbacks. initView must run before any click, since it sets mType and
 * mLoginData, which later steps read.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.adsdk.AdSdk;
import com.umeng.analytics.MobclickAgent;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.event.LoginSuccessEvent;
import com.obnedex.common.mob.LoginData;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.SmsVerificationContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.SmsVerificationPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * describe : 短信验证码
 */
public class SmsVerificationActivity extends BaseMvpActivity<SmsVerificationContract.IView, SmsVerificationPresenter>
        implements SmsVerificationContract.IView {
    @BindView(R.id.tv_sms_next)
    TextView mTvSmsNext;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ed_register_password)
    EditText mEdPhone;
    @BindView(R.id.ed_verification_code)
    EditText mEdVerification;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerification;
    /**
     * Read from the "TYPE" extra in initView; getTrade maps it to a trade code, and it is passed
     * on to SetNewPwsActivity after a successful code check.
     */
    private String mType;
    /**
     * Null when the screen was launched without LoginData, and that null is what makes the next
     * button take the code-check branch rather than registration.
     */
    private LoginData mLoginData;

    /**
     * The LoginData extra is put only when non-null, so getSerializableExtra returns null in
     * initView and the plain code-check flow runs.
     */
    public static void launch(Context activity, String type, LoginData loginData) {
        Intent intent = new Intent(activity, SmsVerificationActivity.class);
        intent.putExtra("TYPE", type);
        if (loginData != null){
            intent.putExtra("LoginData",loginData);
        }
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_verification;
    }

    @Override
    protected void initView() {
        tv_middle.setText("短信验证");
        mType = getIntent().getStringExtra("TYPE");
        mLoginData = (LoginData) getIntent().getSerializableExtra("LoginData");

    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        mTvSmsNext.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        mTvGetVerification.setOnClickListener(this);
    }

    @Override
    protected SmsVerificationPresenter createPresenter() {
        return new SmsVerificationPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_next:
                // Both branches leave validation and the request to the presenter; the result
                // returns through CheckVerificationSuccess or RegisterUserSuccess.
                if (mLoginData == null) {
                    mPresenter.CheckVerification();
                }else {
                    mPresenter.RegisterUser(mLoginData);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_verification_code:
                mPresenter.SendVerificationCode(mTvGetVerification, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void CheckVerificationSuccess(BaseStringBean bean) {
        // Only a non-null bean moves on, and the phone is read from the field again at this point,
        // so the value forwarded is what the field holds when the response arrives.
        if (CheckUtils.isNotNull(bean)) {
            SetNewPwsActivity.launch(this, mEdPhone.getText().toString().trim(), mType,"0");
            finish();
        }
    }

    @Override
    public void SendVerificationCodeSuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean))
            showMsg("验证码发送成功");
    }

    @Override
    public void ThirdLoginSuccess(LoginSuccessBean bean,LoginData data) {
        UserInfo(bean,data);
    }

    @Override
    public void ThirdLoginErr(String msg) {

    }

    /**
     * Saves the returned account fields under the "user" preferences file, sets the ad SDK user
     * id, marks the app config as logged in, records the analytics sign-in with the LoginData type
     * and posts a LoginSuccessEvent before closing; a null bean leaves the screen open with
     * nothing stored.
     */
    void UserInfo(LoginSuccessBean userInfoBean, LoginData data) {
        if (CheckUtils.isNotNull(userInfoBean)) {
            SPUtils.keepDate(this, "user", "token", userInfoBean.data.token);
            AdSdk.getInstance().setUserId(userInfoBean.data.userId);
            SPUtils.keepDate(this, "user", "user_head", userInfoBean.data.avatar);
            SPUtils.keepDate(this, "user", "user_id", userInfoBean.data.userId);
            SPUtils.keepDate(this, "user", "authentication", userInfoBean.data.faceAuth);
            SPUtils.keepDate(this, "user", "phone", userInfoBean.data.mobile);
            SPUtils.keepDate(this, "user", "sign", userInfoBean.data.signature);
            SPUtils.keepDate(this, "user", "user_name", userInfoBean.data.user_nickname);
            SPUtils.keepDate(this, "user", "address", userInfoBean.data.province);
            SPUtils.keepDate(this, "user", "name", userInfoBean.data.userName);
            // True only when isreg is exactly "0"; any other value, including null, gives false,
            // and calling equals on the literal cannot throw on a null isreg.
            boolean register = "0".equals(userInfoBean.data.isreg);
            CommonAppConfig.getInstance().setLoginInfo(userInfoBean.data.userId, userInfoBean.data.token, true);
            //友盟统计登录
            MobclickAgent.onProfileSignIn(data.getType(), userInfoBean.data.userId);
            EventBus.getDefault().post(new LoginSuccessEvent(userInfoBean.data.userId, register));
            finish();
        }
    }

    @Override
    public void RegisterUserSuccess() {
        // mLoginData is non-null here because RegisterUser is called only from the branch where
        // mLoginData is set.
        SetNewPwsActivity.launch(this, getPhone(), "3", mLoginData.getType());
        finish();
    }

    @Override
    public void RegisterUserErr() {

    }

    @Override
    public String getDevice() {
        return null;
    }

    @Override
    public String getPhone() {
        return mEdPhone.getText().toString().trim();
    }

    @Override
    public void phoneIsNull() {
        showToast(getResources().getString(R.string.please_input_phone_number));
    }

    @Override
    public void inputRightPhone() {
        showToast(getResources().getString(R.string.please_input_right_phone_number));
    }

    @Override
    public String getVerificationCode() {
        return mEdVerification.getText().toString().trim();
    }

    @Override
    public void verificationNull() {
        showToast(getResources().getString(R.string.please_input_code));
    }

    /**
     * Maps the launch type to the trade code sent with the request: "1" gives "BT015", "0" gives
     * "BT014", "3" gives "BT010", and any other string gives an empty string.
     * VerificationLoginActivity launches this screen with "3", so that path sends "BT010".
     */
    @Override
    public String getTrade() {
        switch (mType) {
            case "1":
                return "BT015";
            case "0":
                return "BT014";
            case "3":
                return "BT010";

        }
        return "";
    }
}
