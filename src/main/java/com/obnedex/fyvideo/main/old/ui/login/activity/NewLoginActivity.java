/*
 * Login screen offering password login, a switch to code login, and QQ or WeChat login through
 * MobLoginUtil. Clicks are routed through onClick. Password login and third-party results go
 * through LoginPresenter, which calls back into the LoginContract.IView methods here. Both
 * successful paths end in UserInfo. It saves the returned profile to the "user" preferences and
 * records the login with the app config, Umeng and the ad SDK. It then posts a LoginSuccessEvent
 * and closes the screen once base user info returns. mLoginType carries the login method through
 * to the analytics sign-in.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.obnedex.fyvideo.main.old.bean.LoginSuccessBean;
import com.obnedex.fyvideo.main.old.ui.login.contract.LoginContract;
import com.obnedex.fyvideo.main.old.ui.login.presenter.LoginPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

public class NewLoginActivity extends BaseMvpActivity<LoginContract.IView, LoginPresenter> implements LoginContract.IView {
    private TextView mTvLogin;
    private TextView mTvRegister;
    private TextView mTvForgetPws;
    private TextView mTvUnbundDevice;
    private ImageView mIvPhoneLogin;
    private ImageView mIvQQLogin;
    private ImageView mIvWechatLogin;
    private EditText mEdLoginPws;
    private EditText mEdLoginPhone;
    private TextView mNewGuide;
    private ImageView mIvPwdVisible;
    /**
     * Tracks whether the password field currently shows plain text; each tap on the eye icon flips
     * it together with the input type and the icon.
     */
    private boolean pwdVisible = false;
    /**
     * Created in initView and released in onDestroy; ThirdLogin returns early while it is null.
     */
    private MobLoginUtil mLoginUtil;
    /**
     * Starts as "phone" and becomes "qq" or "wx" on a third-party tap, then the type reported by
     * LoginData. It returns to "phone" after password login. UserInfo passes it to
     * MobclickAgent.onProfileSignIn.
     */
    private String mLoginType = "phone";

    public static void launch(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as launch.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initView() {
        mTvLogin = findViewById(R.id.tv_login);
        mTvRegister= findViewById(R.id.tv_register);
        mTvForgetPws= findViewById(R.id.tv_forget_pws);
        mTvUnbundDevice= findViewById(R.id.tv_unbunding_device);
        mIvPhoneLogin= findViewById(R.id.iv_phone_login);
        mIvQQLogin = findViewById(R.id.iv_qq_login);
        mIvWechatLogin = findViewById(R.id.iv_wechat_login);
        mEdLoginPws = findViewById(R.id.ed_login_password);
        mEdLoginPhone= findViewById(R.id.ed_login_phone);
        mNewGuide = findViewById(R.id.tv_new_guide);
        mIvPwdVisible = findViewById(R.id.pwd_visible);

        mLoginUtil=new MobLoginUtil();
    }

    @Override
    protected void setListener() {
        mTvLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgetPws.setOnClickListener(this);
        mTvUnbundDevice.setOnClickListener(this);
        mIvPhoneLogin.setOnClickListener(this);
        mIvQQLogin.setOnClickListener(this);
        mIvWechatLogin.setOnClickListener(this);
        mIvPwdVisible.setOnClickListener(this);
        mNewGuide.setOnClickListener(this);
        // mTvTag2 and mTvTag4 are assigned by the ButterKnife binding rather than findViewById, so
        // binding has to happen before these calls or they hit null.
        mTvTag2.setOnClickListener(this);
        mTvTag4.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Package-private so NewLoginActivity_ViewBinding can assign them from tv_login_tag2 and
     * tv_login_tag4.
     */
    @BindView(R.id.tv_login_tag2)
    TextView mTvTag2;
    @BindView(R.id.tv_login_tag4)
    TextView mTvTag4;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            // LoginByPassword runs only when CheckUtils.isFastClicking(2000) returns false, so
            // rapid repeat taps caught by that check send no second login.
            if (!CheckUtils.isFastClicking(2000)) {
                mPresenter.LoginByPassword();
            }
        } else if (v.getId() == R.id.tv_register) {
            RegisterActivity.launch(this); // 注册手机
        } else if (v.getId() == R.id.tv_forget_pws) {
            SmsVerificationActivity.launch(this, "0", null); //忘记密码
        } else if (v.getId() == R.id.iv_phone_login) { //手机号登录
            // Code login replaces this screen: finish() removes it from the back stack after the
            // other activity is launched.
            VerificationLoginActivity.launch(this);
            finish();
        } else if (v.getId() == R.id.iv_qq_login) { //QQ 登录
            // Records the chosen method; loginBuyThird later replaces it with the type carried by
            // the returned LoginData.
            mLoginType = "qq";
            ThirdLogin("qq");
        } else if (v.getId() == R.id.iv_wechat_login) { //微信登录
            mLoginType = "wx";
            ThirdLogin("wx");
        } else if (v.getId() == R.id.pwd_visible) {
            if (pwdVisible) {
                mEdLoginPws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mIvPwdVisible.setImageResource(R.mipmap.main_icon_eyeclose);
                pwdVisible = false;
            } else {
                mEdLoginPws.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mIvPwdVisible.setImageResource(R.mipmap.main_icon_eyeopen);
                pwdVisible = true;
            }
            // Moves the cursor back to the end of the text after the input type changes.
            mEdLoginPws.setSelection(mEdLoginPws.getText().length());

        } else if (v.getId() == R.id.tv_new_guide) {
            NewGuideActivity.launch(this);
        } else if (v.getId() == R.id.tv_login_tag2) {
            // Opens a guide detail page with fixed arguments; tv_login_tag4 does the same with its
            // own pair.
            NewGuideDetailsActivity.launch(this, "2143", "1");
        } else if (v.getId() == R.id.tv_login_tag4) {
            NewGuideDetailsActivity.launch(this, "2333", "2");
        }
    }

    @Override
    public void LoginByPasswordSuccess(LoginSuccessBean loginSuccessBean) {
        // Reset to "phone" so that a password login after an abandoned QQ or WeChat attempt is not
        // recorded under "qq" or "wx".
        mLoginType = "phone";
        UserInfo(loginSuccessBean);
    }

    @Override
    public void ThirdLoginSuccess(LoginSuccessBean data, LoginData loginData) {
        // A non-null data.data means the third-party account maps to a user and logs in at once.
        // Otherwise SMS verification opens in mode "3" with the LoginData, and this screen closes.
        if (data.data != null) {
            UserInfo(data);
        } else {
            SmsVerificationActivity.launch(this,"3",loginData);
            finish();
        }
    }

    @Override
    public void  ThirdLoginErr(String msg) {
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
    public String getPassword() {
        return mEdLoginPws.getText().toString().trim();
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
    public String getDevice() {
        return Utils.getMacAddress();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by their tags so their callbacks do not arrive after the
        // activity is gone, then releases the login helper before calling super.onDestroy.
        CommonHttpUtil.cancel("getConfig");
        MainHttpUtil.cancel("login");
        MainHttpUtil.cancel("getLoginCode");
        MainHttpUtil.cancel("loginByThird");
        MainHttpUtil.cancel("getBaseInfo");
        MainHttpUtil.cancel("getLoginInfo");
      if (mLoginUtil != null) {
            mLoginUtil.release();
        }
        super.onDestroy();
    }

    /**
     * Writes each profile field into the "user" preferences under fixed keys, then marks the
     * session as logged in through CommonAppConfig. For isReg, an isreg of "0" gives true, and any
     * other value, including null, gives false.
     */
    void UserInfo(LoginSuccessBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            SPUtils.keepDate(this, "user", "token", bean.data.token);
            AdSdk.getInstance().setUserId(bean.data.userId);
            SPUtils.keepDate(this, "user", "user_head", bean.data.avatar);
            SPUtils.keepDate(this, "user", "user_id", bean.data.userId);
            SPUtils.keepDate(this, "user", "authentication", bean.data.faceAuth);
            SPUtils.keepDate(this, "user", "phone", bean.data.mobile);
            SPUtils.keepDate(this, "user", "sign", bean.data.signature);
            SPUtils.keepDate(this, "user", "user_name", bean.data.user_nickname);
            SPUtils.keepDate(this, "user", "address", bean.data.province);
            SPUtils.keepDate(this, "user", "name", bean.data.userName);
            boolean isReg = "0".equals(bean.data.isreg);

            CommonAppConfig.getInstance().setLoginInfo(bean.data.userId, bean.data.token, true);
            MobclickAgent.onProfileSignIn(mLoginType, bean.data.userId);
            EventBus.getDefault().post(new LoginSuccessEvent(bean.data.userId, isReg));
            // The activity stays open until the callback in getBaseUserInfo calls finish.
            getBaseUserInfo(); // 获取个人信息
        }
    }

    /**
     * 三方登录
     */
    private void ThirdLogin(String type) {
        if (mLoginUtil == null) {
            return;
        }
        // The authorisation dialog is shown before MobLoginUtil starts and is dismissed in the
        // onFinish callback.
        Dialog dialog = DialogUitl.loginAuthDialog(mContext);
        dialog.show();
        mLoginUtil.execute(type, new MobCallback(){
            @Override
            public void onSuccess(Object o){
                if(o!=null){
                    // A non-null result is cast to LoginData and forwarded to the presenter; a
                    // null result does nothing here.
                    loginBuyThird((LoginData)o);
                }
            }
            @Override
            public void onFinish(){
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
            @Override
            public void onError(){}
            @Override
            public void onCancel(){}
        });
    }

    private void loginBuyThird(LoginData o) {
        // Takes the login type from the returned data before the presenter call, so the later
        // analytics sign-in uses it.
        mLoginType=o.getType();
        mPresenter.ThirdLogin(o);
    }

    /*三方登录返回*/
    private void onLoginSuccess(int code, String msg, String[] info) {
        if (code == 0 && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            boolean isReg = obj.getIntValue("isreg") == 1;
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            MobclickAgent.onProfileSignIn(mLoginType, uid);
            EventBus.getDefault().post(new LoginSuccessEvent(uid, isReg));
            getBaseUserInfo(); // 获取个人信息
        } else {
            ToastUtil.show(msg);
        }
    }

    //获取用户 用户名头像 id
    private void getBaseUserInfo() {
        // The callback ignores the returned UserBean and only closes the screen.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                finish();
            }
        });
    }


}
