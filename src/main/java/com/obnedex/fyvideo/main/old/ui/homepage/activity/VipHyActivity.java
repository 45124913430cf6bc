/*
 * Shows the user's VIP membership screen. On load it asks the presenter for the VIP status and for
 * the opening price, and the two callbacks fill the status label, the renew button text, the price
 * label and the shared mMoney and isVip fields. Clicks on the avatar-frame and ID rows open their
 * editors only when isVip is set; otherwise a tip dialog appears. The open button hands mMoney to
 * the payment hall screen. The class also listens on EventBus for payment and profile events,
 * which trigger a fresh VIP query. It also holds an Alipay SDK path, where a worker thread pays
 * and a main-thread Handler reports the result.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Arith;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AliPayInfoBean;
import com.obnedex.fyvideo.main.old.bean.BusiTypeEnum;
import com.obnedex.fyvideo.main.old.bean.PayResult;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.VipHyContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.VipHyPresenter;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.SetPendantActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;
import com.obnedex.fyvideo.main.old.utils.LogUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.utils.pay.AliPayPresenter;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vip会员
 */
public class VipHyActivity extends BaseMvpActivity<VipHyContract.IView, VipHyPresenter> implements VipHyContract.IView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.tv_open_vip)
    TextView mTvOpenVip;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_vip_state)
    TextView mTvVipState;
    @BindView(R.id.rl_set_head)
    RelativeLayout mRlSetHead;
    @BindView(R.id.rl_set_id)
    RelativeLayout mRlSetUid;
    @BindView(R.id.tv_vip_tag1)
    TextView mTvTag;

    private AliPayPresenter aliPayPresenter;
    /**
     * Built by showSelectPopupWindow; the sheet's cancel and confirm buttons act on it only when
     * it is non-null.
     */
    private CustomPopupWindow popWindow;
    private View contentView;
    /**
     * Last VIP info response, set only together with isVip in onReturnVipInfoSuccess, so the
     * VIP-only click branches can read its data.
     */
    private UserInfoBean mUserBean;
    public final static int PAY_ORDER_RESULT = 1000;//支付宝支付结果

    /**
     * The span offsets in initView are counted on this exact text; changing the wording means
     * recounting them.
     */
    private String mContent = "开通VIP会员则默认您已同意FY短视频《用户协议》,《用户隐私协议》及《VIP会员服务协议》";
    private String mPayType = "2";//支付类型 1微信 2支付宝
    /**
     * Price text shown in mTvMoney and passed on to the payment screens; stays empty until
     * onReturnOpenVipCashSuccess sets it.
     */
    private String mMoney = "";
    /**
     * Gates the avatar-frame and ID rows; stays false until a VIP info response has vip equal to
     * "1".
     */
    private boolean isVip = false;

    /**
     * Starts this screen with no extras; the screen loads all of its data itself.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, VipHyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; both subscriber methods below only receive
        // events while registered.
        EventBus.getDefault().register(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(mContent);
        // Index of the first "《", where the first title starts; the first two spans are offset
        // from it.
        int start = mContent.indexOf("《");
        // Covers characters 7 to 15 past the first "《", which is exactly the second bracketed
        // title.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span opens NewGuideDetailsActivity with its own pair of arguments.
                NewGuideDetailsActivity.launch(VipHyActivity.this,"2333","2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws each link in the hint_password colour with no underline, replacing the
                // default link look.
                ds.setColor(getResources().getColor(R.color.hint_password));
                ds.setUnderlineText(false);
            }
        }, start + 7, start + 15, 0);
        // Covers start to start+6, the six characters of the first bracketed title, brackets
        // included.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NewGuideDetailsActivity.launch(VipHyActivity.this,"2143","1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.hint_password));
                ds.setUnderlineText(false);
            }
        }, start, start + 6, 0);
        // lastIndexOf finds the third "《"; that title is 11 characters with both brackets, hence
        // end + 11.
        int end = mContent.lastIndexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NewGuideDetailsActivity.launch(VipHyActivity.this,"7111","1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.hint_password));
                ds.setUnderlineText(false);
            }
        }, end, end + 11, 0);
        // append adds to whatever text the view already holds instead of replacing it.
        mTvTag.append(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mTvTag.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void requestServer() {
        // Each request's result is delivered to its own callback below; neither callback depends
        // on the other.
        mPresenter.getVipInfo();
        mPresenter.getOpenVipCash();
    }

    @Override
    protected void setListener() {
        // Every listener is this activity; onClick routes by view id.
        mIvBack.setOnClickListener(this);
        mRlSetUid.setOnClickListener(this);
        mRlSetHead.setOnClickListener(this);
        mTvOpenVip.setOnClickListener(this);
    }

    @Override
    protected VipHyPresenter createPresenter() {
        return new VipHyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_hy;
    }

    /**
     * what code for messages that carry the Alipay SDK result map from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread at field initialisation, so handleMessage runs on the main looper
     * and may touch the UI and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj is the map returned by PayTask.payV2 in alipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String toastText = "";
                    // On success the activity returns result 1000, the same value as
                    // PAY_ORDER_RESULT, and finishes; "6001" maps to the cancel message and any
                    // other status to the failure message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setResult(1000);
                        finish();
                        toastText = "支付成功";
                    } else {
                        if ("6001".equals(resultStatus)) {
                            toastText = "您取消了支付";
                        } else {
                            toastText = "支付失败";
                        }
                    }
                    // The message is shown in every case, including after finish on success.
                    showMsg(toastText);
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_set_head://设置头像
                // isVip only becomes true once onReturnVipInfoSuccess has stored mUserBean, so its
                // data is present in this branch.
                if (isVip) {
                    SetPendantActivity.launch(this,mUserBean.data.avatar,mUserBean.data.pendantUrl);
                } else {
                    showTipDialog("开通VIP可设置用户头像框");
                }
                break;
            case R.id.rl_set_id://设置uid
                if (isVip) {
                    SettingUidActivity.launch(this, mUserBean.data.fyNoNum,mUserBean.data.fyNo);
                } else {
                    showTipDialog("开通VIP可变更用户FY号");
                }
                break;
            case R.id.tv_open_vip://立即开通
                // Builds the JSON {"expend":"","payWay":"2"} with Gson as the payment hall's extra
                // argument, together with the current mMoney, which is still empty if the price
                // response has not arrived.
                Map<String, String> map = new HashMap<>();
                map.put("expend","");
                map.put("payWay","2");
                String jsonCList = new Gson().toJson(map);
                PaymentHall_UI.launch(this,mMoney, BusiTypeEnum.BT530.toString(),jsonCList);
                break;
        }

    }

    private void showTipDialog(String text) {
        // The confirm button only dismisses the dialog; no screen is opened from it.
        DialogUitl.setDialog(this, text, "温馨提示", "去开通", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Inflates the pay-method sheet and wires one shared listener to its four controls; mPayType
     * keeps the choice between taps and starts at "2".
     */
    private void showSelectPopupWindow() {
        contentView = LayoutInflater.from(VipHyActivity.this).inflate(R.layout.select_pay_type_view, null);
        TextView tv_cancel, tv_pay_config;
        View mVwAlipay, mVwWechat;
        RelativeLayout rl_alipay, rl_wechat;
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_pay_config = contentView.findViewById(R.id.tv_pay_config);
        mVwAlipay = contentView.findViewById(R.id.view_alipay);
        mVwWechat = contentView.findViewById(R.id.view_wechat);
        rl_alipay = contentView.findViewById(R.id.rl_alipay);
        rl_wechat = contentView.findViewById(R.id.rl_wechat);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        if (popWindow != null) {
                            popWindow.dismiss();
                        }
                        break;
                    case R.id.tv_pay_config:
                        if (popWindow != null) {
                            popWindow.dismiss();
                            // Choice "1" launches the WeChat mini program through the WeChat SDK;
                            // any other choice opens the Alipay pay page with mMoney.
                            if ("1".equals(mPayType)) {
                                IWXAPI api = WXAPIFactory.createWXAPI(VipHyActivity.this, "YOUR_WX_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                req.path = "pages/index/index?timeStamp=1589178045&package=prepay_id=wx1114204644639756644f5ca31620199800&paySign=90F9A764631DCDAEAEB80BAEFD2A9EC8&appId=YOUR_WX_APP_ID&signType=MD5&nonceStr=be83edcf957545c248c76fc4491d16e4";  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            } else {
                                VipPayTypePageActivity.launch(VipHyActivity.this, mMoney);
                            }
                        }
                        break;
                    case R.id.rl_wechat:
                        // Each choice swaps the two indicator backgrounds so that only the picked
                        // method shows the selected icon.
                        mPayType = "1";
                        mVwAlipay.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        mVwWechat.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        break;
                    case R.id.rl_alipay:
                        mPayType = "2";
                        mVwAlipay.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        mVwWechat.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        break;


                }
            }
        };

        tv_cancel.setOnClickListener(listener);
        tv_pay_config.setOnClickListener(listener);
        rl_alipay.setOnClickListener(listener);
        rl_wechat.setOnClickListener(listener);


        // Full screen width, and a third of the screen height plus 100; for example, a height of
        // 1920 gives 740.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this), ViewUtils.getHeight(this) / 3 + 100)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();

    }


    //支付成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PaySuccessEvent event) {
        // Only a successful payment re-queries the VIP info, so the status label and button text
        // update.
        if (event.isPaySuccess) {
            mPresenter.getVipInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // A profile update also refetches the VIP data, which refreshes mUserBean for the edit
        // screens.
        if (event.isUpdate) {
            mPresenter.getVipInfo();
        }
    }



    @Override
    public void onReturnVipInfoSuccess(UserInfoBean bean) {
        // A null response leaves the previous state and labels untouched.
        if (CheckUtils.isNotNull(bean)) {
            mUserBean = bean;
            if ("1".equals(bean.data.vip)) {//是vip
                isVip = true;
                // The expiry is parsed and reformatted with DateUtil's Chinese date pattern;
                // without an end time the status label keeps its earlier text.
                if (CheckUtils.isNotNull(bean.data.vipEndTime)) {
                    Date date = DateUtil.parseDate(bean.data.vipEndTime);
                    String format = DateUtil.getDateStrByFormat(date, DateUtil.datePatternFormatcn);
                    mTvVipState.setText("会员到期日期: " + format);
                }
                // Only the VIP branch changes the button text, to the renew label.
                mTvOpenVip.setText("VIP续费");
            } else {
                isVip = false;
                mTvVipState.setText("您暂未开通VIP会员");
            }
        }
    }

    @Override
    public void onReturnOpenVipCashSuccess(ProportionBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // A missing paramValue leaves both mMoney and the price label unchanged.
            if (CheckUtils.isNotNull(bean.data.paramValue)) {
                try {
                    // Arith.div1 receives paramValue, "100" and 4, and its result becomes the
                    // price text.
                    mMoney = ""+ Arith.div1(bean.data.paramValue + "", "100", 4);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                mTvMoney.setText("¥ "+mMoney);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts a fixed amount and order number to the Alipay endpoint. When errCode is "200" it
     * passes the returned order string to alipay; failures are ignored.
     */
    public void getAliPayInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", "0.01");
        params.put("orderNo", "ec91233e63f1455d9c88caefdf06354a");
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.ALIPAY_PAY, params, AliPayInfoBean.class, new ICallBack<AliPayInfoBean>() {
            @Override
            public void onSuccess(AliPayInfoBean bean) {
                if ("200".equals(bean.errCode)) {
                    alipay(bean.data.body);
                }

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    private void alipay(final String orderInfo) {
        // A null or empty order string starts no payment.
        if (CheckUtils.isNotNull(orderInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipHyActivity.this);
                    // payV2 blocks until the Alipay flow returns, which is why this runs on its
                    // own thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtils.log("alipay result " + result.toString());
                    // The result map goes to mHandler so that the outcome is handled on the main
                    // thread.
                    Message mas = new Message();
                    mas.what = SDK_PAY_FLAG;
                    mas.obj = result;
                    mHandler.sendMessage(mas);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }
}
