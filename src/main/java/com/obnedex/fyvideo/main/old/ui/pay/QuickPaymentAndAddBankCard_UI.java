/*
 * Runs one screen that either pays an order with a bank card the user has already signed or signs
 * a new card, and the public ActivityType flag picks which. Presenter callbacks drive the state:
 * QuickSignSuccess sets the mode from whether the signing query returned card data, and
 * initViewAttributes then switches the fields, title, button text and amount row to match. The
 * user asks for an SMS code with SendCode and confirms with TouchFromService. The confirm
 * callbacks start timeLoop, which polls the order or signing status until a success callback, a
 * "500" error or the poll limit cancels the timer. The presenter reads input back through the
 * getters, and each getter shows a message and returns "" when its input is invalid.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obnedex.common.old.utils.Arith;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.NewBankDialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayJsonBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentDataActivityEvent;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.ui.pay.contract.QuickPaymentContract;
import com.obnedex.fyvideo.main.old.ui.pay.presenter.QuickPaymentPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.utils.AppUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class QuickPaymentAndAddBankCard_UI extends BaseMvpActivity<QuickPaymentContract.IView, QuickPaymentPresenter> implements QuickPaymentContract.IView {

    /**
     * True means pay with the signed card and false means add a card. It starts true until
     * QuickSignSuccess sets it, and requestServer and setListener read it only once, with whatever
     * value it holds at that moment.
     */
    public boolean ActivityType = true;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Delay in milliseconds before the first status poll, and the period between later polls.
     */
    private static final int DELAY = 100;
    private static final int PERIOD = 3000;
    public String PaymentAmount = "0";
    public String busiType = "";
    public String mPayJson = "";//json params
    public String mMoney = "";//当前订单的Money
    public String type = "";//类型  "1"、"2" 时按比例计算支付金额

    /**
     * The five values travel as Intent extras under these keys, and initView reads them back under
     * the same keys. Renaming a key on one side makes that value null on the other.
     */
    public static void launch(Context context, String type, String PaymentAmount, String mMoney, String busiType, String PayJson) {
        Intent intent = new Intent(context, QuickPaymentAndAddBankCard_UI.class);
        intent.putExtra("type", type);
        intent.putExtra("PaymentAmount", PaymentAmount);
        intent.putExtra("mMoney", mMoney);
        intent.putExtra("busiType", busiType);
        intent.putExtra("PayJson", PayJson);
        context.startActivity(intent);
    }

    /**
     * Cancels any earlier timer so only one polling loop runs, then resets the poll counter.
     * Trace: the first query fires at 100 ms and one follows every 3000 ms. The run that finds
     * countTimer at 10 cancels the timer and hides loading, but it still counts up and sends its
     * query. That makes 11 queries, the last one about 30.1 s after the start.
     */
    private void timeLoop() {
        showLoading("");
        if (mTimer != null) {
            mTimer.cancel();
        }
        countTimer = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the work is posted to a view
                // to make the presenter call and the loading UI run on the main thread.
                mFrom.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countTimer == 10) {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            hideLoading();
                        }
                        countTimer++;
                        // The mode is read on each tick, so a mode change during polling switches
                        // which status is queried.
                        if (ActivityType) {
                            mPresenter.queryQuickPayOrder();
                        } else {
                            mPresenter.queryQuickSignOrder();
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }


    @Override
    protected void initView() {
        // getStringExtra returns null for any extra that launch did not set.
        PaymentAmount = getIntent().getStringExtra("PaymentAmount");
        mMoney = getIntent().getStringExtra("mMoney");
        busiType = getIntent().getStringExtra("busiType");
        mPayJson = getIntent().getStringExtra("PayJson");
        type = getIntent().getStringExtra("type");
    }

    /**
     * Parses mPayJson with Gson into PayJsonBean and passes its fields to the presenter, so
     * mPayJson must hold JSON with those field names.
     */
    void initFukCoinPayInterfaceData() {
        Gson gson = new Gson();
        PayJsonBean mPayJsonBean = gson.fromJson(mPayJson, PayJsonBean.class);
        mPresenter.getFukCoinPay(mPayJsonBean.num, mPayJsonBean.payWay, mPayJsonBean.rfId, mPayJsonBean.type);
    }

    /**
     * Same as the method above, except that it passes rgId where that one passes rfId.
     */
    void initFruitPayInterfaceData() {
        Gson gson = new Gson();
        PayJsonBean mPayJsonBean = gson.fromJson(mPayJson, PayJsonBean.class);
        mPresenter.getFruitPay(mPayJsonBean.num, mPayJsonBean.payWay, mPayJsonBean.rgId, mPayJsonBean.type);
    }

    @Override
    protected void requestServer() {
        mPresenter.getQuickSign();
        mPresenter.SelectBankCardInformation();
        mPresenter.UserInfo();
        if (ActivityType) {
            switch (type) {
                case "1":
                    mPresenter.ProportionalCalculation("RNB_F_RATE");
                    break;
                case "2":
                    mPresenter.ProportionalCalculation("RNB_GZ_RATE");
                    break;
            }
        }
    }

    @Override
    protected void setListener() {
        mFrom.setOnClickListener(this);
        if (ActivityType) {
            mBankName.setOnClickListener(this);
        }
        btn_back.setOnClickListener(this);
        mCode.setOnClickListener(this);
    }

    @Override
    protected QuickPaymentPresenter createPresenter() {
        return new QuickPaymentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_payment_and_add_bank_card;
    }


//绑定控件

    @BindView(R.id.mBankUserName)
    EditText mBankUserName;
    @BindView(R.id.mUUID)
    EditText mUUID;
    @BindView(R.id.mBankAccountNumber)
    EditText mBankAccountNumber;
    @BindView(R.id.mBankTelNumber)
    EditText mBankTelNumber;
    @BindView(R.id.mBankCode)
    EditText mBankCode;
    @BindView(R.id.mFrom)
    TextView mFrom;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.mBankName)
    TextView mBankName;
    @BindView(R.id.mCode)
    TextView mCode;
    @BindView(R.id.mPaymentAmount)
    TextView mPaymentAmount;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.mPaymentAmountLinearLayout)
    LinearLayout mPaymentAmountLinearLayout;

    /**
     * Handles every view registered in setListener by its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.mBankName:
                // The bank-list dialog opens only in add-card mode, and only after
                // SelectBankCardInformationSuccess has stored a list. If there is no list, a
                // message is shown instead.
                if (mOpenBlankBean != null && mOpenBlankBean.list != null) {
                    if (!ActivityType) {
                        ShowBankListDialog(mOpenBlankBean);
                    }
                } else {
                    showMsg("没有获取到对应的银行卡信息");
                }
                break;
            case R.id.mCode:
                // Ignores taps that come within 3000 ms of the previous one, so a second tap
                // cannot send a second SMS request.
                if (CheckUtils.isFastClicking(3000)) {
                    return;
                }
                SendCode();
                break;
            case R.id.mFrom:
                TouchFromService();
                break;
        }
    }


    @Override
    public void UserInfoSuccess(UserInfoBean mBean) {
    }

    /**
     * Latest sign-state result. SendCode takes its quickId from it, and initViewAttributes fills
     * the card fields from it.
     */
    public PersonalBankCardInformationBean mPersonalBankCardInformationBean;

    //查看是否签约接口
    @Override
    public void QuickSignSuccess(PersonalBankCardInformationBean mBean) {
        // Card data present means a signed card exists, so the screen switches to pay mode;
        // otherwise it switches to add-card mode, and the screen is rebuilt either way.
        mPersonalBankCardInformationBean = mBean;
        if (com.obnedex.fyvideo.main.old.utils.CheckUtils.isNotNull(mBean.data)) {
            ActivityType = true;
        } else {
            ActivityType = false;
        }
        initViewAttributes();
    }

    /**
     * Latest result from the send-code or confirm calls, read by getOrderNo.
     */
    public AnyBean mAnyBean;

    @Override
    public void QuickPaySuccess(AnyBean mAnyBean) {
        this.mAnyBean = mAnyBean;
    }

    //利率计算

    @Override
    public void ProportionalCalculationSuccess(ProportionBean mBean) {
        // A non-empty mMoney always wins. Otherwise the amount is PaymentAmount times the rate,
        // computed by Arith.mul on strings. For example, PaymentAmount "100" and paramValue 0.5
        // give 50.
        if (TextUtils.isEmpty(mMoney)) {
            if (!TextUtils.isEmpty(PaymentAmount)) {
                String s = Arith.mul(PaymentAmount, "" + mBean.data.paramValue);
                mPaymentAmount.setText(s);
            }
        } else {
            mPaymentAmount.setText(mMoney);
        }
    }

    @Override
    public void QuickPaySmsOkSuccess(AnyBean mAnyBean) {
        // Keeps the result for getOrderNo, shows any server message, then polls until the payment
        // is confirmed.
        this.mAnyBean = mAnyBean;
        if (!TextUtils.isEmpty(mAnyBean.errMsg)) {
            showMsg(mAnyBean.errMsg);
        }
        timeLoop();
    }

    @Override
    public void SendQuickSignSuccess(AnyBean mBean) {
        mAnyBean = mBean;
    }

    @Override
    public void QuickSignSmsOkSuccess(AnyBean mBean) {
        // Same flow for card signing, but no server message is shown.
        mAnyBean = mBean;
        timeLoop();
    }

    public OpenBlankBean mOpenBlankBean;

    @Override
    public void SelectBankCardInformationSuccess(OpenBlankBean mBean) {
        mOpenBlankBean = mBean;
    }

    @Override
    public void onReturnFukCoinPaySuccess(PayInfoBean mBean) {
        mPayInfoBean = mBean;
    }

    @Override
    public void onReturnFruitPaySuccess(PayInfoBean mBean) {
        mPayInfoBean = mBean;
    }

    //查询订单状态接口
    @Override

    public void queryQuickPayOrderSuccess(AnyBean mAnyBean) {
        // The timer is cancelled before finish so no more polls fire against this screen.
        // Listeners receive the refresh event with "1" and the pay-success event.
        if (mTimer != null) {
            mTimer.cancel();
        }
        hideLoading();
        EventBus.getDefault().post(new RefreshPaymentDataActivityEvent("1"));
        //支付成功通知
        EventBus.getDefault().post(new PaySuccessEvent(true));
        finish();
    }

    /**
     * Counts the polls in the current loop, and timeLoop resets it to 0.
     */
    private int countTimer = 0;//订单状态轮询次数


    @Override
    public void queryQuickSignOrderSuccess(PersonalBankCardInformationBean mBean) {
        // Once signing is confirmed the screen moves to pay mode and asks for the sign state
        // again, so that QuickSignSuccess fills in the new card's details.
        mPersonalBankCardInformationBean = mBean;
        if (mTimer != null) {
            mTimer.cancel();
        }
        hideLoading();
        ActivityType = true;
        mPresenter.getQuickSign();
    }

    /**
     * @param num  请求标识
     * @param msg  错误信息
     * @param type 错误码
     */
    @Override
    public void MessageErre(String num, String msg, String type) {
        // Request "1" with code "10018" opens the account-management screen, and any other code
        // for that request falls back to add-card mode. Request "500" stops polling and the
        // loading view. Any non-empty message is shown for every request.
        switch (num) {
            case "1": {
                if (type.equals("10018")) {
                    AccountManageActivity.launch(this);
                } else {
                    ActivityType = false;
                    initViewAttributes();
                }
                break;
            }
        }
        if ("500".equals(num)) {
            hideLoading();
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
        if (!TextUtils.isEmpty(msg))
            showMsg(msg);
    }

    public OpenBlankBean.OpenBlank mOpenBlankBeanOpenBlank;

    /**
     * The picked bank is kept in mOpenBlankBeanOpenBlank, where getbankCode and getbankName read
     * it. The label changes only when the bank name is non-empty.
     */
    public void ShowBankListDialog(OpenBlankBean mOpenBlankBean) {
        new NewBankDialog(this, R.style.DialogStyle, new MyCCOnClickListener() {
            @Override
            public void click(int positioin, Object object) {
                mOpenBlankBeanOpenBlank = (OpenBlankBean.OpenBlank) object;
                if (!TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankName))
                    mBankName.setText(mOpenBlankBeanOpenBlank.bankName);
            }
        }, mOpenBlankBean).show();
    }

    private TimeCount mTimeCount;

    public void SendCode() {
        // Pay mode needs the sign result for its quickId, so until that arrives the tap does
        // nothing.
        if (ActivityType && mPersonalBankCardInformationBean == null) {
            return;
        }
        // A 60-second countdown that ticks each second on the code button; it is handed to the
        // presenter along with the request.
        mTimeCount = new TimeCount(this, 60 * 1000, 1000, mCode, 1);
        if (ActivityType) {
            mPresenter.quickPay(mTimeCount, mCode, this, busiType, mPayJson, mPersonalBankCardInformationBean.data.quickId);
        } else {
            mPresenter.quickSign(mTimeCount, mCode, this);
        }
    }


    public void TouchFromService() {
        // Confirms with the entered code. The presenter reads the code and order number through
        // getMessageCode and getOrderNo.
        if (ActivityType) {
            mPresenter.quickPaySmsOk();
        } else {
            mPresenter.quickSignSmsOk();
        }
    }

    //初始化界面
    public void initViewAttributes() {
        // The SMS code is cleared on every rebuild. Pay mode locks the four identity fields and
        // fills them from the signed card, while add-card mode unlocks them and hides the amount
        // row.
        mBankCode.setText("");
        if (ActivityType) {
            AppUtils.setEditTextEditable(mBankAccountNumber, false);
            AppUtils.setEditTextEditable(mBankUserName, false);
            AppUtils.setEditTextEditable(mUUID, false);
            AppUtils.setEditTextEditable(mBankTelNumber, false);
            if (!TextUtils.isEmpty(PaymentAmount)) {
                // A non-empty mMoney is shown as is. Types "1" and "2" leave the amount to
                // ProportionalCalculationSuccess, and every other type shows PaymentAmount
                // unchanged.
                if (TextUtils.isEmpty(mMoney)) {
                    switch (type) {
                        case "1":
                        case "2":
                            break;
                        default:
                            mPaymentAmount.setText(PaymentAmount);
                    }
                } else {
                    mPaymentAmount.setText(mMoney);
                }
            }
            mPaymentAmountLinearLayout.setVisibility(View.VISIBLE);
            mFrom.setText("支  付");
            titleView.setText("快捷支付");
            if (com.obnedex.fyvideo.main.old.utils.CheckUtils.isNotNull(mPersonalBankCardInformationBean.data)) {
                mBankAccountNumber.setText(mPersonalBankCardInformationBean.data.cardNo);
                mBankName.setText(mPersonalBankCardInformationBean.data.bankName);
                mBankTelNumber.setText(mPersonalBankCardInformationBean.data.mobile);
                mBankUserName.setText(mPersonalBankCardInformationBean.data.userName);
                mUUID.setText(mPersonalBankCardInformationBean.data.idCard);
            }
        } else {
            AppUtils.setEditTextEditable(mBankAccountNumber, true);
            AppUtils.setEditTextEditable(mBankUserName, true);
            AppUtils.setEditTextEditable(mUUID, true);
            AppUtils.setEditTextEditable(mBankTelNumber, true);
            mFrom.setText("完  成");
            titleView.setText("添加银行卡");
            mPaymentAmountLinearLayout.setVisibility(View.GONE);
        }
        // A running countdown is stopped and its onFinish runs at once, so the code button does
        // not keep counting across a mode switch.
        if (mTimeCount != null && mTimeCount.isOnTick()) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
    }

    //赋值接口
    @Override
    public String getbankCode() {
        if (mOpenBlankBeanOpenBlank != null && !TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankCode))
            return mOpenBlankBeanOpenBlank.bankCode;
        else {
            showMsg("请选择银行");
            return "";
        }
    }

    @Override
    public String getbankName() {
        if (mOpenBlankBeanOpenBlank != null && !TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankName))
            return mOpenBlankBeanOpenBlank.bankName;
        else
            return "";
    }

    @Override
    public String getcardNo() {
        String mCardNo = mBankAccountNumber.getText().toString().trim();
        // The trimmed card number needs at least 15 characters, so 14 digits are rejected and 15
        // are accepted.
        if (TextUtils.isEmpty(mCardNo) || mCardNo.length() < 15) {
            showMsg("请正确输入银行卡");
            return "";
        }
        return mCardNo;
    }

    @Override
    public String getmobile() {
        String mMobile = mBankTelNumber.getText().toString().trim();
        // The trimmed number must be longer than 10 characters, so 11 is the shortest accepted.
        if (TextUtils.isEmpty(mMobile) || mMobile.length() <= 10) {
            showMsg("请正确输入电话号码");
            return "";
        }
        return mMobile;
    }

    @Override
    public String getMessageCode() {
        String s = mBankCode.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showMsg("验证码不能为空");
            return "";
        } else {
            return s;
        }
    }


    @Override
    public String getOrderNo() {
        // The order number comes from the last stored mAnyBean. Before any code has been sent
        // there is none, so the user is asked to send a code.
        if (mAnyBean != null && mAnyBean.data != null)
            return mAnyBean.data.orderNo;
        else {
            showMsg("请发送验证码");
            return "";
        }
    }

    @Override
    public String getUUID() {
        String UUID = mUUID.getText().toString().trim();
        if (TextUtils.isEmpty(UUID)) {
            showMsg("身份证号码不能为空");
            return "";
        } else if (UUID.length() != 18) {
            showMsg("身份证号码错误");
            return "";
        }
        return UUID;
    }

    @Override
    public String getUUIDName() {
        String name = mBankUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg("姓名不能为空");
            return "";
        }
        return name;
    }

    public PayInfoBean mPayInfoBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels polling so no queued poll runs after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
