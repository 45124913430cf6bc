/*
 * Logs a user in either with a phone number and SMS code or through QQ or WeChat, and links to
 * registration, device unbinding, phone login and guide pages. A code login goes from the
 * presenter to LoginByVerificationSuccess, then UserInfo. A third-party login shows a dialog, runs
 * MobLoginUtil, and passes the LoginData to the presenter; ThirdLoginSuccess then either logs in
 * or, when the response holds no data, opens SmsVerificationActivity to register. mLoginType is
 * shared by these paths and read by the analytics call in UserInfo. mBaseInfoRequested links the
 * login success to onDestroy, so the base info request started by a login is not cancelled.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.adsdk.AdSdk;
import com.umeng.analytics.MobclickAgent;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.event.LoginSuccessEvent;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.mob.LoginData;
import com.obnedex.common.mob.MobCallback;
import com.obnedex.common.mob.MobLoginUtil;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.LoginVerificationContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.VerificationLoginPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * describe : 验证码登录
 */

public class VerificationLoginActivity extends BaseMvpActivity<LoginVerificationContract.IView, VerificationLoginPresenter> implements
        LoginVerificationContract.IView {
    @BindView(R.id.ed_login_phone)
    EditText mEdLoginPhone;

    @BindView(R.id.ed_login_verification)
    EditText mEdLoginVerification;

    @BindView(R.id.tv_get_verification_code)
    TextView mTvSendVerification;

    @BindView(R.id.tv_login)
    TextView mTvLogin;

    @BindView(R.id.iv_qq_login)
    ImageView mIvQQLogin;

    @BindView(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;

    @BindView(R.id.iv_phone_login)
    ImageView mIvPhoneLogin;

    @BindView(R.id.tv_login_tag2)
    TextView mTvTag2;

    @BindView(R.id.tv_login_tag4)
    TextView mTvTag4;

    @BindView(R.id.tv_new_guide)
    TextView mNewGuide;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.tv_unbunding_device)
    TextView mTvUnbundDevice;
    /**
     * Created in initView and released in onDestroy; ThirdLogin returns early if it is still null.
     */
    private MobLoginUtil mLoginUtil;
    /**
     * Login type reported to analytics in UserInfo; set on a QQ or WeChat click, overwritten from
     * the LoginData, and reset to "phone" on a code login.
     */
    private String mLoginType = "phone";
    /**
     * Set only by getBaseUserInfo, and read in onDestroy.
     */
    private boolean mBaseInfoRequested;

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, VerificationLoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_login;
    }

    @Override
    protected void initView() {
        mLoginUtil =new MobLoginUtil();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        mTvLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvUnbundDevice.setOnClickListener(this);
        mIvPhoneLogin.setOnClickListener(this);
        mIvQQLogin.setOnClickListener(this);
        mIvWechatLogin.setOnClickListener(this);
        mNewGuide.setOnClickListener(this);
        mTvSendVerification.setOnClickListener(this);
        mTvTag2.setOnClickListener(this);
        mTvTag4.setOnClickListener(this);
    }

    @Override
    protected VerificationLoginPresenter createPresenter() {
        return new VerificationLoginPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // 登陆
                if (!CheckUtils.isFastClicking(2000)) {
                    mPresenter.LoginByVerification();
                }
                break;
            case R.id.tv_register:
                // 注册
                RegisterActivity.launch(this);
                break;
            case R.id.tv_unbunding_device:
                // 解绑设备
                UnbundDeviceActivity.launch(this);
                break;
            case R.id.iv_phone_login:
                // 手机登陆
                NewLoginActivity.launch(this);
                // This screen is closed here, while register and unbind leave it on the back stack
                // to return to.
                finish();
                break;
            case R.id.iv_qq_login:
                // QQ 登陆
                mLoginType = "qq";
                ThirdLogin("qq");
                break;
            case R.id.iv_wechat_login:
                // 微信登陆
                mLoginType = "wx";
                ThirdLogin("wx");
                break;
            case R.id.tv_new_guide:
                NewGuideActivity.launch(this);
                break;
            case R.id.tv_get_verification_code:
                mPresenter.SendVerificationCode(mTvSendVerification,this);
                break;
            case R.id.tv_login_tag2:
                // The two tag links open the same details screen with different fixed id and type
                // strings.
                NewGuideDetailsActivity.launch(this, "2143", "1");
                break;
            case R.id.tv_login_tag4:
                NewGuideDetailsActivity.launch(this, "2333", "2");
                break;
        }
    }

    private void ThirdLogin(String type){
        if (mLoginUtil == null) {
            return;
        }
        // The dialog is shown before execute and dismissed only in onFinish.
        Dialog dialog = DialogUitl.loginAuthDialog(mContext);
        dialog.show();
        mLoginUtil.execute(type, new MobCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null result is ignored; a non-null one is cast to LoginData, so the callback
                // has to deliver that type.
                if (null != data) {
                    loginBuyThird((LoginData) data);
                }
            }

            @Override
            public void onFinish() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {

            }
        });

    }

    private void loginBuyThird(LoginData data){
        // Taking the type from the LoginData keeps the analytics sign-in in step with the provider
        // that actually authorized.
        mLoginType=data.getType();
        mPresenter.ThirdLogin(data);
    }

    @Override
    public void LoginByVerificationSuccess(LoginSuccessBean userInfoBean) {
        // Reset so that a failed earlier QQ or WeChat attempt does not mislabel this code login in
        // analytics.
        mLoginType = "phone";
        UserInfo(userInfoBean);
    }

    /**
     * Raises mBaseInfoRequested before the request starts; UserInfo calls finish right after, and
     * the flag stops onDestroy from cancelling this request, whose callback calls finish again.
     */
    private void getBaseUserInfo() {
        //获取自己用户信息
        mBaseInfoRequested = true;
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
               VerificationLoginActivity.this.finish();
            }
        });
    }

    /**
     * Saves the returned account fields under the "user" preferences file, sets the ad SDK user
     * id, marks the app config as logged in, records the analytics sign-in with mLoginType and
     * posts a LoginSuccessEvent; a null bean does nothing and the screen stays open.
     */
    void UserInfo(LoginSuccessBean userInfoBean) {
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
            // True only when isreg is exactly "0"; null or any other value gives false.
            boolean register = "0".equals(userInfoBean.data.isreg);
            CommonAppConfig.getInstance().setLoginInfo(userInfoBean.data.userId, userInfoBean.data.token, true);
            //友盟统计登录
            MobclickAgent.onProfileSignIn(mLoginType, userInfoBean.data.userId);
            EventBus.getDefault().post(new LoginSuccessEvent(userInfoBean.data.userId,register));
            // Must come before finish so the flag is already set when onDestroy runs.
            getBaseUserInfo();
            finish();
        }
    }

    @Override
    public void SendVerificationCodeSuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean))
            showMsg("验证码发送成功");
    }

    @Override
    public void ThirdLoginSuccess(LoginSuccessBean bean, LoginData data) {
        // With data present the user is logged in directly; otherwise the LoginData goes to
        // SmsVerificationActivity with type "3", where its non-null LoginData picks the
        // registration branch and getTrade gives "BT010".
        if (bean.data != null) {
            UserInfo(bean);
        } else {
            SmsVerificationActivity.launch(this, "3",data);
            finish();
        }
    }

    @Override
    public void ThirdLoginErr(String msg) {
        // Shows the presenter's message as given, with no extra text added.
        ToastUtil.show(msg);
    }

    @Override
    public String getPhone() {
        return mEdLoginPhone.getText().toString().trim();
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
        return mEdLoginVerification.getText().toString().trim();
    }

    @Override
    public void verificationNull() {
        showToast(getResources().getString(R.string.please_input_code));
    }

    @Override
    public String getDevice(){
        // Sends the value from Utils.getMacAddress as the device id with the login request.
        return Utils.getMacAddress();
    }

    @Override
    public String getTrade() {
        // Fixed for every request from this screen, while SmsVerificationActivity derives its code
        // from the launch type.
        return "BT011";
    }


    @Override
    protected void onDestroy() {
        // Cancels in-flight requests by tag so that their callbacks do not reach this destroyed
        // activity; a base info request started by a login is left to complete. The login helper
        // is released before super.onDestroy.
        CommonHttpUtil.cancel("getConfig");
        MainHttpUtil.cancel("login");
        MainHttpUtil.cancel("getLoginCode");
        MainHttpUtil.cancel("loginByThird");
        if (!mBaseInfoRequested) {
            MainHttpUtil.cancel("getBaseInfo");
        }
        MainHttpUtil.cancel("getLoginInfo");
        if (null != mLoginUtil) {
            mLoginUtil.release();
        }
        super.onDestroy();
    }
}
