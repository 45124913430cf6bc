/*
 * Runs the payment screen: it creates an order on the server, shows the order's amount and goods
 * name, and lets the user pay with a listed pay way or a saved bank card. requestServer asks the
 * presenter for the user's pay ways and to create the order. Presenter callbacks fill the two
 * lists and store the created order, whose number and amount later steps read. An Alipay success
 * or a confirmed SMS code for a card payment starts a timer that queries the order every 3
 * seconds. When orderPayQuerySuccess fires, success events are posted and the result screen opens.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.PayVerifiedDialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.adapter.BankCardAdapter;
import com.obnedex.fyvideo.main.old.adapter.PayTypeAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.BindBankTypeEnum;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentDataActivityEvent;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentEvent;
import com.obnedex.fyvideo.main.old.listener.AliPayCallback;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.ui.pay.contract.PaymentHallContract;
import com.obnedex.fyvideo.main.old.ui.pay.payFactory.PayFactoryIm;
import com.obnedex.fyvideo.main.old.ui.pay.presenter.PaymentHallPresenter;
import com.obnedex.fyvideo.main.old.utils.pay.AliPayPresenter;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付大厅
 */
public class PaymentHall_UI extends BaseMvpActivity<PaymentHallContract.IView, PaymentHallPresenter> implements PaymentHallContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mAddBankLinearLayout)
    LinearLayout mAddBankLinearLayout;
    @BindView(R.id.mAmount)
    TextView mAmount;  //金额
    @BindView(R.id.mGoodsName)
    TextView mGoodsName; //商品名称
    public BankCardAdapter mBankCardAdapter;  //银行卡适配器
    @BindView(R.id.mBankRecyclerView)
    RecyclerView mBankRecyclerView;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.titleView)
    TextView titleView;
    public static final int PAY_ORDER_RESULT = 1000;
    private PayFactoryIm mPayFactoryIm; //支付工厂
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    public PayInfoBean mPayInfoBean;

    public PayTypeAdapter mPayTypeAdapter; //支付方式适配器
    /**
     * Card picked from the bank list, passed to the verification dialog.
     */
    public PayTypeAnyBean.QuickSBean mQuickSBean;
    /**
     * Set by QuickPaySuccess; the dialog's pay button proceeds only once this is non-null, meaning
     * a code was sent.
     */
    AnyBean mAnyBean;
    /**
     * Created order, null until createOrderSuccess; its data supplies orderNo and amount to
     * Alipay, quick pay and polling.
     */
    public PayAnyBean mCreateOrderPayAnyBean;
    private static final int SDK_PAY_FLAG = 1;
    private AliPayPresenter aliPayPresenter;
    private TimeCount mTimeCount;
    /**
     * Replaced by a new dialog on each card click; getMessageCode reads the typed code from it.
     */
    public PayVerifiedDialog mPayVerifiedDialog;
    /**
     * Kept so a click position in the card list can be mapped back to data.quicks.
     */
    PayTypeAnyBean mPayTypeAnyBean;//银行卡及支付方式列表

    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * The first query runs 100 ms after scheduling, then one every 3000 ms.
     */
    private static final int DELAY = 100;
    private static final int PERIOD = 3000;
    /**
     * Number of polling ticks so far; reset by each timeLoop call.
     */
    private int countTimer = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPaymentEvents(RefreshPaymentEvent event) {//刷新支付方式
        // Reloads the pay ways only when the event's flag is true; the handler runs on the main
        // thread.
        if (event.RefreshPaymentEventBean) {
            mPresenter.getUserPayWay();
        }
    }

    /**
     * Cancels any running poll first, so only one timer queries at a time, then restarts the
     * count. At countTimer 10, the 11th tick at about 100 + 10 × 3000 = 30100 ms, it cancels the
     * timer and hides loading, and that tick still sends its query.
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
                // TimerTask runs on the timer's own thread; posting through a view moves each
                // query onto the main thread where views and the presenter are used.
                mGoodsName.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countTimer == 10) { //支付查询次数
                            if (mTimer != null) mTimer.cancel();
                            hideLoading();
                        }
                        countTimer++;
                        // Reads the order number on every tick, so a created order must exist
                        // before polling starts.
                        mPresenter.orderPayQuery(mCreateOrderPayAnyBean.data.orderNo);
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, DELAY, PERIOD);

    }

    private void alipayPresenter(String mAmount, String orderNo) {
        // One AliPayPresenter is made lazily and reused for later payments on this screen.
        if (aliPayPresenter == null) {
            aliPayPresenter = new AliPayPresenter(PaymentHall_UI.this);
        }
        aliPayPresenter.pay("ali", mAmount, orderNo, "1");
        aliPayPresenter.setPayCallback(new AliPayCallback() {
            @Override
            public void onSuccess() {
                // A client-side success only shows a message and starts polling; the success
                // screen opens only once the server query reports the payment.
                if (aliPayPresenter != null) {
                    showMsg("支付成功");
                    showLoading("");
                    timeLoop();
                }
            }

            @Override
            public void onCancel() {
                showMsg("您取消了支付");
            }

            @Override
            public void onFailed() {
                showMsg("支付失败");
            }
        });
    }

    public static void launch(Context context, String PaymentAmount, String busiType, String PayJson) {//消费金额
        // The extra keys must match those requestServer reads back.
        Intent intent = new Intent(context, PaymentHall_UI.class);
        intent.putExtra("PaymentAmount", PaymentAmount);
        intent.putExtra("busiType", busiType);
        intent.putExtra("PayJson", PayJson);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleView.setText("支付订单");
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPayFactoryIm = new PayFactoryIm();
        initBankRecyclerView();
        initQuickPaymentRecyclerView();

    }

    /**
     * Sets only the fields that are non-empty and adds a yuan sign, so amount "12.50" shows
     * "￥12.50".
     */
    public void initDate() {
        if (mCreateOrderPayAnyBean != null) {
            if (!TextUtils.isEmpty(mCreateOrderPayAnyBean.data.amount)) {
                mAmount.setText("￥" + mCreateOrderPayAnyBean.data.amount);
            }
            if (!TextUtils.isEmpty(mCreateOrderPayAnyBean.data.goodsName)) {
                mGoodsName.setText(mCreateOrderPayAnyBean.data.goodsName);
            }
        }
    }

    @Override
    protected void requestServer() {
        mPresenter.getUserPayWay();
        // The two requests are independent; the order arrives later through createOrderSuccess.
        mPresenter.createOrder(getIntent().getStringExtra("busiType"), getIntent().getStringExtra("PayJson"));
    }

    /* 银行卡回显*/
    public void initBankRecyclerView() {
        mBankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBankCardAdapter = new BankCardAdapter(null);
        mBankRecyclerView.setAdapter(mBankCardAdapter);
        mBankCardAdapter.setOnItemClickListener(this);
    }

    /* 支付方式回显*/
    public void initQuickPaymentRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayTypeAdapter = new PayTypeAdapter(null);
        mRecyclerView.setAdapter(mPayTypeAdapter);
        mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayTypeAnyBean.PaySBean item = mPayTypeAdapter.getData().get(position);
                // Dispatch is by the payWay string: "5" starts Alipay with the created order's
                // amount and number, "1" and "4" do nothing here, and any other value is ignored.
                if (item.payWay.equals("1")) {

                } else if (item.payWay.equals("4")) {

                } else if (item.payWay.equals("5")) {
                    //支付宝
                    if (mCreateOrderPayAnyBean != null) {
                        alipayPresenter(mCreateOrderPayAnyBean.data.amount, mCreateOrderPayAnyBean.data.orderNo);
                    } else {
                        showMsg("系统创建订单失败");
                    }
                }
            }
        });
    }


    @Override
    protected void setListener() {
        // The activity is the click listener for both views; onClick tells them apart by id.
        mAddBankLinearLayout.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    protected PaymentHallPresenter createPresenter() {
        return new PaymentHallPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:  //返回
                finish();
                break;
            case R.id.mAddBankLinearLayout:  //添加银行卡
                BindAccount_UI.launch(this, BindBankTypeEnum.BANKCARDACCOUNT);
                break;
        }
    }


    @Override
    public void getUserPayWaySuccess(PayTypeAnyBean postConfig) {
        // The whole result is kept for position lookups in onItemClick, while quicks fill the card
        // list and pays fill the pay-way list.
        mPayTypeAnyBean = postConfig;
        mBankCardAdapter.setNewData(postConfig.data.quicks);
        mPayTypeAdapter.setNewData(postConfig.data.pays);
    }

    @Override
    public void orderAliPaySuccess(PayAnyBean payAnyBean) {

    }

    @Override
    public void createOrderSuccess(PayAnyBean mCreateOrderPayAnyBean) {
        this.mCreateOrderPayAnyBean = mCreateOrderPayAnyBean;
        initDate();
    }

    @Override
    public void queryQuickPayOrderSuccess(AnyBean payOrderQueryAnyBean) {

    }

    @Override
    public void orderPayQuerySuccess(PayAnyBean anyBean) {//订单支付查询成功
        // Stops polling and the spinner before navigating, so no further queries follow the
        // success.
        if (mTimer != null) mTimer.cancel();
        hideLoading();
        if (mPayVerifiedDialog != null) {
            mPayVerifiedDialog.dismiss();
        }
        // Two events let other subscribers refresh before this screen opens the result page and
        // closes itself.
        EventBus.getDefault().post(new RefreshPaymentDataActivityEvent("1"));
        EventBus.getDefault().post(new PaySuccessEvent(true));
        Pay_Success_UI.launch(this, "1"); //支付后的状态界面
        finish();
    }

    @Override
    public void SelectBankCardInformationSuccess(OpenBlankBean selectBankCardInformationAnyBean) {

    }

    @Override
    public void MessageErre(String code, String ret_msg, String accountname) {
        // Any non-empty server message is shown; code "800" also stops polling and the spinner,
        // and "550" closes the screen.
        if (!TextUtils.isEmpty(ret_msg)) {
            showMsg(ret_msg);
        }
        if ("800".equals(code)) {
            hideLoading();
            if (mTimer != null) mTimer.cancel();
        }
        if ("550".equals(code)) {
            finish();
        }
    }

    @Override
    public void QuickSignSmsOkSuccess(AnyBean anyBean) {
    }

    @Override
    public void SendQuickSignSuccess(AnyBean anyBean) {
    }


    @Override
    public void QuickSignSuccess(PersonalBankCardInformationBean personalBankCardInformationBean) {

    }

    @Override
    public void queryQuickSignOrderSuccess(PersonalBankCardInformationBean anyBean) {
    }

    /*根据银行卡获得比例*/
    @Override
    public void ProportionalCalculationSuccess(ProportionBean proportionBean) {
    }

    @Override
    public String getMessageCode() {
        // Returns the trimmed typed code, or "" when there is no dialog or the field is empty,
        // with a toast only in the empty case.
        if (mPayVerifiedDialog != null) {
            String s = mPayVerifiedDialog.mBankCode.getText().toString().trim();
            if (!android.text.TextUtils.isEmpty(s)) {
                return s;
            } else {
                showMsg("验证码不能为空");
            }
        }
        return "";
    }

    @Override
    public String getOrderNo() {
        // Returns "" when no order has been created yet.
        if (mCreateOrderPayAnyBean != null && mCreateOrderPayAnyBean.data != null) {
            return mCreateOrderPayAnyBean.data.orderNo;
        } else {
            showMsg("请发送短信验证码");
        }


        return "";
    }

    @Override
    public String getUUID() {
        return null;
    }


    @Override
    public String getUUIDName() {
        return null;
    }

    @Override
    public String getcardNo() {
        return null;
    }

    @Override
    public String getbankCode() {
        return null;
    }

    @Override
    public String getbankName() {
        return null;
    }

    @Override
    public String getmobile() {
        return null;
    }

    //快捷支付
    @Override
    public void QuickPaySuccess(AnyBean anyBean) {
        // Stored so the dialog's pay step knows the SMS code request succeeded.
        this.mAnyBean = anyBean;
    }

    @Override
    public void QuickPaySmsOkSuccess(AnyBean anyBean) {
        // After the SMS code is confirmed, the payment is settled by polling the order status.
        showLoading("");
        timeLoop();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//银行卡信息的点击
        try {
            // The position indexes data.quicks, the same list given to the card adapter; if pay
            // ways have not loaded, the exception is caught and only printed, so the click does
            // nothing.
            mQuickSBean = mPayTypeAnyBean.data.quicks.get(position);
            if (mQuickSBean != null) {
                ShowQuickPayment(mQuickSBean);
            } else {
                showMsg("未获取到银行卡信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowQuickPayment(PayTypeAnyBean.QuickSBean mQuickSBean) {

        // Builds the dialog with the order amount, so an order must already exist when a card is
        // clicked.
        mPayVerifiedDialog = new PayVerifiedDialog(this, R.style.DialogStyle, new MyCCOnClickListener() {
            @Override
            public void click(int data, Object obj) {
                String s = (String) obj;
                // Action 2 sends the SMS code; repeat clicks within 3000 ms are dropped.
                if (data == 2) {//发送验证码
                    if (CheckUtils.isFastClicking(3000)) {
                        return;
                    }
                    if (mPayVerifiedDialog != null) {
                        // A 60-second countdown ticking each second drives the dialog's code view
                        // and is handed to the presenter with the request.
                        mTimeCount = new TimeCount(PaymentHall_UI.this, 60000, 1000, mPayVerifiedDialog.mCode, 1);
                    }
                    if (mCreateOrderPayAnyBean != null) {
                        mPresenter.quickPay(mTimeCount, PaymentHall_UI.this, mCreateOrderPayAnyBean.data.orderNo, mQuickSBean.quickId, mCreateOrderPayAnyBean.data.amount);
                    } else {
                        showToast("系统创建订单失败");
                    }

                } else if (data == 1) {//支付
                    // Action 1 confirms payment, allowed only after QuickPaySuccess has stored a
                    // result.
                    if (mAnyBean == null) {
                        showToast("请发送短信验证码");
                    } else {
                        mPresenter.quickPaySmsOk();
                    }

                }
            }
        }, mQuickSBean, mCreateOrderPayAnyBean.data.amount);
        mPayVerifiedDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_hall;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no query runs after the screen is gone.
        if (mTimer != null) mTimer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
