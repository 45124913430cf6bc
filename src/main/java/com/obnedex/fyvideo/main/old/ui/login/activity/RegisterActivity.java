/*
 * Registration screen for a phone number. It routes every tap to one onClick handler and passes
 * register and send-code taps to a RegisterPresenter. The presenter gets the trimmed phone, code
 * and invitation code through the contract getters and reports back through the contract
 * callbacks. A non-null register result opens the password step with the phone and closes this
 * screen. Input problems are shown as toasts built from string resources.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jxccp.ui.view.JXInitActivity;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.RegisterContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.RegisterPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

public class RegisterActivity extends BaseMvpActivity<RegisterContract.IView, RegisterPresenter> implements RegisterContract.IView {

    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_back_login)
    TextView mTvBackLogin;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvSendVerification;

    @BindView(R.id.ed_login_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_login_verification)
    EditText mEdVerification;
    @BindView(R.id.ed_invitation_code)
    EditText mEdInvitationCode;
    @BindView(R.id.tv_user_xy)
    TextView mTvUserXY;
    @BindView(R.id.tv_ys_xy)
    TextView mTvUserYS;
    //客服链接
    @BindView(R.id.tv_customer_service_touch)
    TextView TvCustomerServiceTouch;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Each clickable view uses this activity as its listener, so a new button needs a listener
     * here and a case in onClick.
     */
    @Override
    protected void setListener() {
        mTvRegister.setOnClickListener(this);
        mTvBackLogin.setOnClickListener(this);
        mTvSendVerification.setOnClickListener(this);
        mTvUserXY.setOnClickListener(this);
        mTvUserYS.setOnClickListener(this);
        TvCustomerServiceTouch.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_login:
                finish();
                break;
            case R.id.tv_register:
                // RegisterAccount takes no arguments; the form values are exposed through
                // getPhone, getVerificationCode and getInvitationCode below.
                mPresenter.RegisterAccount();
                break;
            case R.id.tv_get_verification_code:
                // The send-code request only goes out when CheckUtils.isFastClicking(2000) returns
                // false. The code TextView is passed to the presenter along with this view.
                if (!CheckUtils.isFastClicking(2000))
                    mPresenter.SendVerificationCode(mTvSendVerification, this);
                break;
            //用户协议
            case R.id.tv_user_xy:
                NewGuideDetailsActivity.launch(this, "2143", "1");
                break;
            case R.id.tv_ys_xy:
                NewGuideDetailsActivity.launch(this, "2333", "2");
                break;
            //客服链接
            case R.id.tv_customer_service_touch:
                startActivity(new Intent(this,JXInitActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public String getTrade() {
        return "BT010";
    }

    @Override
    public void RegisterAccountSuccess(BaseStringBean data) {
        // When CheckUtils.isNotNull rejects the result nothing happens, and the user stays on this
        // screen.
        if (CheckUtils.isNotNull(data)) {
            // The phone is read from the field again here, so it is whatever the field holds when
            // the reply arrives. RegisterPwsSetActivity reads it from the "PHONE" extra.
            RegisterPwsSetActivity.launch(this, mEdPhone.getText().toString().trim());
            // Finishing after the launch means back from the password step does not return to this
            // form.
            finish();
        }
    }

    @Override
    public void SendVerificationCodeSuccess(BaseStringBean data) {
        if (CheckUtils.isNotNull(data)) {
            showMsg("验证码发送成功");
        }
    }

    @Override
    public String getPhone() {
        // Trimmed, so a phone typed as " 123 " reaches the presenter as "123". An empty field
        // gives "".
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
    public void verificationCodeNull() {
        showToast(getResources().getString(R.string.please_input_code));
    }

    @Override
    public String getInvitationCode() {
        return mEdInvitationCode.getText().toString().trim();
    }
}
