/*
 * Screen for unbinding a device: the user enters a phone number and an SMS code, asks for a code,
 * then confirms. Both buttons hand off to the presenter, which pulls the input through getPhone
 * and getCode and reports problems through phoneIsNull, inputRightPhone and codeIsNull, each shown
 * as a toast. A successful unbind comes back through UnBundingDeviceSuccess, which opens the phone
 * login screen.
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
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.UnbundDeviceContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.UnbundDevicePresenter;
import com.obnedex.fyvideo.main.old.view.LinesEditView;

/**
 * 解绑设备
 */
public class UnbundDeviceActivity extends BaseMvpActivity<UnbundDeviceContract.IView, UnbundDevicePresenter> implements UnbundDeviceContract.IView {
    @BindView(R.id.tv_config_unbunding)
    TextView mTvUnbunding;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_unbunding_send_verification)
    TextView mTvSendVerification;
    @BindView(R.id.ed_unbunding_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_unbunding_verification)
    EditText mEdVerification;
    @BindView(R.id.led_unbunding_explain)
    LinesEditView mEdExplain;

    /**
     * Takes no extras, so the screen starts with empty fields and needs no launch state.
     */
    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, UnbundDeviceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbunding_device;
    }

    @Override
    protected void initView() {
        tv_middle.setText("解绑设备");
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        mTvUnbunding.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        mTvSendVerification.setOnClickListener(this);
    }

    @Override
    protected UnbundDevicePresenter createPresenter() {
        return new UnbundDevicePresenter();
    }

    /**
     * Clicks on ids not listed here do nothing, because the switch has no default branch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unbunding_send_verification:
                // Gives the presenter the send button and this view, so the presenter can work
                // with that button and call back the validation methods.
                mPresenter.sendSms(mTvSendVerification, this);
                break;
            case R.id.tv_config_unbunding:
                // Takes no arguments; the presenter reads the phone and code through the getters
                // below.
                mPresenter.unbundingDevice();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void UnBundingDeviceSuccess(BaseStringBean bean) {
        // Once unbound, NewLoginActivity opens and this screen stays on the back stack.
        NewLoginActivity.launch(this);
    }

    @Override
    public String getPhone() {
        // Trimmed so leading or trailing spaces do not reach the presenter's checks or the
        // request.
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
    public String getCode() {
        return mEdVerification.getText().toString().trim();
    }

    @Override
    public void codeIsNull() {
        showToast(getResources().getString(R.string.please_input_code));
    }
}
