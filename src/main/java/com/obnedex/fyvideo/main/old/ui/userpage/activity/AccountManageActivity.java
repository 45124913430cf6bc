/*
 * Lists the account's security and payout settings and sends each row to its own screen.
 * requestServer fetches nothing; onResume fetches the user record instead. That runs on first
 * display and on every return from the screens opened here, so the labels reflect changes made
 * there. The last good record is kept in mUserInfo and decides where the real-name row leads.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.BusiTypeEnum;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.login.activity.SmsVerificationActivity;

import java.util.HashMap;

/**
 * 账户管理: the phone, real-name verification, the login and trade passwords (each through an SMS
 * check, SmsVerificationActivity type "0" / "1"), and the payout accounts (bank cards, Alipay,
 * WeChat). The state shown is reloaded from GET_USER_INFO whenever the screen comes back.
 */
public class AccountManageActivity extends BaseActivity {

    private TextView tv_middle, mTvPhone, mTvRealName, mTvTradePws;
    /**
     * Null until the first successful reply. While it is null, onClick treats the account like an
     * unverified one with no fee due and opens RealAuthenticationActivity.
     */
    private UserInfoBean.UserInfo mUserInfo;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        tv_middle = findViewById(R.id.tv_middle);
        mTvPhone = findViewById(R.id.tv_account_phone);
        mTvRealName = findViewById(R.id.tv_real_name);
        mTvTradePws = findViewById(R.id.tv_trade_pws);
        tv_middle.setText("账户管理");
    }

    @Override
    protected void setListener() {
        // Every id here must exist in activity_account_manage, since a null from findViewById
        // would throw when its listener is set.
        int[] ids = {R.id.ll_back, R.id.tv_real_name, R.id.tv_login_pws, R.id.tv_trade_pws,
                R.id.tv_bund_blank, R.id.tv_bund_alipay, R.id.tv_bund_wechat};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void requestServer() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getUserInfo writes into mTvPhone and the other labels, so it only runs once initView has
        // found them.
        if (mTvPhone != null) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // GET_USER_INFO takes no parameters, but HttpHelper still needs the empty map.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // A "200" code with no data is handled like an error and shows errMsg, leaving the
                // labels and mUserInfo as they were.
                if ("200".equals(bean.errCode) && bean.data != null) {
                    mUserInfo = bean.data;
                    // A null mobile shows the bare prefix "手机号: " rather than the text null.
                    mTvPhone.setText("手机号: " + (mUserInfo.mobile == null ? "" : mUserInfo.mobile));
                    mTvRealName.setText("1".equals(mUserInfo.faceAuth) ? "实名认证 (已认证)" : "实名认证 (未认证)");
                    // tradePwd "1" means a trade password exists, so the row offers to change it.
                    // Any other value, null included, offers to set one.
                    mTvTradePws.setText("1".equals(mUserInfo.tradePwd) ? "修改交易密码" : "设置交易密码");
                } else {
                    showToast(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_real_name:
                // Verified accounts see their stored info; an unpaid fee (hrn 1) goes to the cashier
                // first, as AuthenticationResultActivity routes; the rest start the verification.
                if (mUserInfo != null && "1".equals(mUserInfo.faceAuth)) {
                    AuthenticationInfoActivity.launch(this);
                } else if (mUserInfo != null && mUserInfo.hrn == 1) {
                    PaymentHall_UI.launch(this, "", BusiTypeEnum.BT114.toString(), "");
                } else {
                    RealAuthenticationActivity.launch(this);
                }
                break;
            case R.id.tv_login_pws:
                SmsVerificationActivity.launch(this, "0", null);
                break;
            case R.id.tv_trade_pws:
                SmsVerificationActivity.launch(this, "1", null);
                break;
            case R.id.tv_bund_blank:
                BundBlankActivity.launch(this);
                break;
            case R.id.tv_bund_alipay:
                BundAlipayActivity.launch(this);
                break;
            case R.id.tv_bund_wechat:
                BundWechatActivity.launch(this);
                break;
        }
    }
}
