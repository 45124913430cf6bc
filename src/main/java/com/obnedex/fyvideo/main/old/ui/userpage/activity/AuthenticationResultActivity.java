/*
 * Shows the result of a face-recognition identity check and sends the user to the next step. The
 * "RESULT" extra picks the success or failure view in initView, which also asks the presenter for
 * the face-payment price (stored by FacePaySuccess). The presenter's face-auth query answer
 * reloads the user profile through getBaseInfo, which stores mUserInfoBean and may redirect at
 * once based on its hrn value. The button reads mUserInfoBean and mResult to pick between payment,
 * the info screen or closing. A payment order number is saved to preferences before an external
 * app is opened, and the next onResume polls that order through PayQuery.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.bean.FaceRecognition;
import com.obnedex.fyvideo.main.bean.FaceRecognitionPayBean;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AddressListBean;
import com.obnedex.fyvideo.main.old.bean.BusiTypeEnum;
import com.obnedex.fyvideo.main.old.bean.FaceAuthBean;
import com.obnedex.fyvideo.main.old.bean.PayStateSuccessBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.RealAuthenticationContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.RealAuthenticationPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the whole view contract, but this screen takes no form input, so the name, ID and
 * address getters return null and the validation and upload callbacks are empty.
 */
public class AuthenticationResultActivity extends BaseMvpActivity<RealAuthenticationContract.IView, RealAuthenticationPresenter>
        implements RealAuthenticationContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    /**
     * Set only in getBaseInfo's success path; onClick reads it inside a try block, so a tap before
     * the profile arrives only logs an exception.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * "0" means failure; onClick treats only "1" as success, so any other value shows the success
     * text in initView but just closes on tap.
     */
    private String mResult;
    /**
     * Passed to the presenter through getOrderNo.
     */
    private String mOrderNO;
    /**
     * True until the first onResume, so the payment poll runs only on later resumes, such as
     * returning from the payment app.
     */
    private boolean isFirst = true;

    /**
     * Null until FacePaySuccess arrives; ShowPaymentAmount needs it to show a price.
     */
    private FaceRecognition mFaceRecognition;

    /**
     * Both extras are read back in initView.
     */
    public static void launch(Context context, String result, String orderNo) {
        Intent intent = new Intent(context, AuthenticationResultActivity.class);
        intent.putExtra("RESULT", result);
        intent.putExtra("ORDERNO", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            // Written by PayFaceRecognitionSuccess just before the payment app is opened.
            String mOrderId = SPUtils.getData(this, "user", "orderid");
            if (CheckUtils.isNotNull(mOrderId)) {
                // Give the payment a moment to settle before querying its state
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayQuery(mOrderId);
                    }
                }, 2000);
            }
        }
        // Cleared after the check, so only the first resume skips polling.
        isFirst = false;
    }

    @Override
    protected void initView() {
        // Requested up front so the price is ready when the button or getBaseInfo calls
        // ShowPaymentAmount.
        mPresenter.FacePay();
        mResult = getIntent().getStringExtra("RESULT");
        mOrderNO = getIntent().getStringExtra("ORDERNO");
        tv_middle.setText("实名认证");
        // A null or unexpected result falls into the success branch, which also posts an event
        // asking other screens to refresh user info.
        if (("0").equals(mResult)) {
            mIvResult.setImageResource(R.mipmap.fail_img_authoritydone);
            mTvResult.setText("抱歉,您的认证失败");
        } else {
            mTvResult.setText("恭喜,您已扫脸认证成功");
            //更新用户状态
            EventBus.getDefault().post(new UpdateUserInfoEvent(true));
            mIvResult.setImageResource(R.mipmap.me_img_authoritydone);
        }
    }

    @Override
    protected void requestServer() {
        // Its answer arrives in OnReturnFaceAuthQuery, which ignores the content and reloads the
        // profile.
        mPresenter.FaceAuthQuery();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvAuthentication.setOnClickListener(this);
    }


    @Override
    protected RealAuthenticationPresenter createPresenter() {
        return new RealAuthenticationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // With the profile loaded and result "1", hrn 1 goes to payment and any other hrn
            // opens AuthenticationInfoActivity; any other result closes the screen.
            case R.id.tv_authentication:
                try {
                    if (mUserInfoBean.data != null) {
                        if (("1").equals(mResult)) {
                            if (mUserInfoBean.data.hrn == 1) {
                                ShowPaymentAmount();
                            } else {
                                AuthenticationInfoActivity.launch(this);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        // Profile arrived but had no data block.
                        showMsg("数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getIdCar() {
        return null;
    }

    @Override
    public String getProvinceCode() {
        return null;
    }

    @Override
    public String getCityCode() {
        return null;
    }

    @Override
    public String getDistrictCode() {
        return null;
    }

    @Override
    public void OnReturnUpLoadInfoSuccess(FaceAuthBean bean) {

    }

    @Override
    public void OnReturnAddressListSuccess(AddressListBean bean) {

    }

    /**
     * Whatever the query returns, the profile is fetched again so the routing in getBaseInfo uses
     * fresh hrn.
     */
    @Override
    public void OnReturnFaceAuthQuery(BaseStringBean bean) {
        getBaseInfo();
    }

    @Override
    public void isNameNull() {

    }

    @Override
    public void isIdCardNull() {

    }

    @Override
    public void isNoIdCardRight() {

    }

    @Override
    public void isAddressNull() {

    }

    /**
     * Supplies the orderNo passed to launch.
     */
    @Override
    public String getOrderNo() {
        return mOrderNO;
    }


    @Override
    public void FacePaySuccess(FaceRecognition mFaceRecognition) {
        this.mFaceRecognition = mFaceRecognition;
    }

    /**
     * With data, the order number is kept for the onResume poll and pay_info is opened through a
     * VIEW intent; with no data, a dialog says face auth is already done and confirming it closes
     * the screen.
     */
    @Override
    public void PayFaceRecognitionSuccess(FaceRecognitionPayBean bean) {
        if (bean.data != null) {
            SPUtils.keepDate(this, "user", "orderid", bean.data.order_no);
            String qcode = bean.data.expend.pay_info;
            String payUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + qcode;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(payUrl));
            startActivity(intent);
        } else {
            DialogUitl.outDialog(this, "你已人脸认证", "确定", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    finish();
                }
            });
        }
    }

    /**
     * Divides the price by 100 into yuan, for example value "1990" gives 19.9, sent as the string
     * "19.9" with business type BT114; a missing price toasts, and a value that fails to parse is
     * only logged.
     */
    void ShowPaymentAmount() {
        try {
            if (mFaceRecognition != null && mFaceRecognition.data != null) {
                double yuan = Double.parseDouble(mFaceRecognition.data.value) / 100;
                PaymentHall_UI.launch(this, yuan + "", BusiTypeEnum.BT114.toString(), "");
            } else {
                showToast("没有获取到相关数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only errCode "200" is acted on, and request failures are toasted. The method stores faceAuth (when
     * non-empty) and hrn in the "user" preferences. Then hrn 1 opens payment, 2 opens
     * RealAuthenticationActivity, 3 opens AuthenticationInfoActivity, and any other value keeps
     * this screen.
     */
    private void getBaseInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, map, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (("200").equals(bean.errCode)) {

                    try {
                        mUserInfoBean = bean;
                        if (bean.data != null) {
                            if (!TextUtils.isEmpty(bean.data.faceAuth)) {
                                SPUtils.keepDate(AuthenticationResultActivity.this, "user", "FaceAuth", "" + bean.data.faceAuth);
                            }
                            SPUtils.keepDate(AuthenticationResultActivity.this, "user", "hrn", "" + bean.data.hrn);
                            if (mUserInfoBean != null) {

                                // Separate checks on one value, so at most one branch runs; hrn 2
                                // and 3 also close this screen after launching the next one.
                                if (mUserInfoBean.data.hrn == 1) {
                                    ShowPaymentAmount();
                                }
                                if (mUserInfoBean.data.hrn == 2) {
                                    RealAuthenticationActivity.launch(AuthenticationResultActivity.this);
                                    finish();
                                }
                                if (mUserInfoBean.data.hrn == 3) {
                                    AuthenticationInfoActivity.launch(AuthenticationResultActivity.this);
                                    finish();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Looks up the order by tradeNo; only status "succeeded" moves on to
     * RealAuthenticationActivity, any other status leaves the screen as is, and a non-"200" reply
     * toasts its errMsg.
     */
    public void PayQuery(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tradeNo", orderId);
        HttpHelper.getInstance().get(HttpConstant.GET_PAY_STATE, map, PayStateSuccessBean.class, new ICallBack<PayStateSuccessBean>() {
            @Override
            public void onSuccess(PayStateSuccessBean bean) {
                if (("200").equals(bean.errCode)) {
                    if (CheckUtils.isNotNull(bean.data.status)) {
                        if (("succeeded").equals(bean.data.status)) {
                            RealAuthenticationActivity.launch(AuthenticationResultActivity.this);
                            finish();
                        }
                    }
                } else {
                    showToast(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });


    }

}
