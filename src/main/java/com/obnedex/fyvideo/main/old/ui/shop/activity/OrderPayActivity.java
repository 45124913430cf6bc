/*
 * Shows an order's amount and goods name, loads the user's saved bank cards and other pay methods
 * through the presenter, and takes payment either by SMS-verified quick pay on a saved card or
 * through Alipay. Both routes lead into timeLoop, which polls the order status until
 * orderPayQuerySuccess confirms payment, error code 800 stops it, or the tick limit is reached. On
 * confirmation the screen posts refresh and PaySuccessEvent events on EventBus, opens the success
 * screen and closes itself. The order id in mId, the formatted mMoney and the quick-pay reply in
 * mAnyBean are shared across these steps. The confirm button of quick pay does nothing until the
 * SMS send has succeeded.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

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
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.PayVerifiedDialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.adapter.BankCardAdapter;
import com.obnedex.fyvideo.main.old.adapter.PayTypeAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.BindBankTypeEnum;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentDataActivityEvent;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentEvent;
import com.obnedex.fyvideo.main.old.listener.AliPayCallback;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.ui.pay.BindAccount_UI;
import com.obnedex.fyvideo.main.old.ui.pay.Pay_Success_UI;
import com.obnedex.fyvideo.main.old.ui.shop.contract.OrderPayContract;
import com.obnedex.fyvideo.main.old.ui.shop.presenter.OrderPayPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.pay.AliPayPresenter;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseMvpActivity<OrderPayContract.IView, OrderPayPresenter>
        implements OrderPayContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mAmount)
    TextView mAmount;
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;
    @BindView(R.id.mBankRecyclerView)
    RecyclerView mBankRecyclerView;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mAddBankLinearLayout)
    LinearLayout mAddBankLinearLayout;
    /**
     * Adapter for the saved-card list; its rows match mPayTypeAnyBean.data.quicks index for index,
     * and onItemClick relies on that.
     */
    public BankCardAdapter mBankCardAdapter;
    public PayTypeAdapter mPayTypeAdapter;
    /**
     * A new dialog is created for each card tap in ShowQuickPayment; getMessageCode reads the SMS
     * code from it, and a confirmed payment dismisses it.
     */
    public PayVerifiedDialog mPayVerifiedDialog;
    /**
     * Reply to the SMS send, stored by QuickPaySuccess; while it is null, the dialog's confirm
     * action only shows a prompt.
     */
    AnyBean mAnyBean;
    PayTypeAnyBean mPayTypeAnyBean;
    public PayTypeAnyBean.QuickSBean mQuickSBean;
    /**
     * Order amount from the launch intent, formatted with the pattern "0.00"; it is shown on
     * screen and sent with both quick pay and Alipay.
     */
    private String mMoney;
    private String mId;
    private String mShopName;
    private TimeCount mTimeCount;
    /**
     * Polling interval and first delay in milliseconds, the unit java.util.Timer takes.
     */
    private static final int PERIOD = 3000;
    private static final int DELAY = 100;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Number of poll ticks since the last timeLoop start, which resets it to 0.
     */
    private int countTimer = 0;

    //循环查询订单状态
    private void timeLoop() {
        // Cancels any earlier timer so only one poll runs, then queries the order after 100 ms and
        // every 3000 ms after that. The eleventh tick finds countTimer at 10, cancels the timer
        // and hides the loading view, and still sends its query. The last query therefore goes out
        // about 100 + 10 × 3000 = 30100 ms after the start.
        showLoading("");
        if (mTimer != null) mTimer.cancel();
        countTimer = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread; posting to a view moves the
                // counter update and the presenter call onto the UI thread.
                mGoodsName.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countTimer == 10) {
                            if (mTimer != null) mTimer.cancel();
                            hideLoading();
                        }
                        countTimer += 1;
                        mPresenter.orderPayQuery(mId);
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    /**
     * Money must be a numeric string, because initView parses it with Double.parseDouble.
     */
    public static void launch(Context context, String id, String mMoney, String mGoodsName) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("OrderId", id);
        intent.putExtra("Money", mMoney);
        intent.putExtra("shopName", mGoodsName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleView.setText("支付订单");
        // Registered here and unregistered in onDestroy, so RefreshPaymentEvents receives events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mId = getIntent().getStringExtra("OrderId");
        mMoney = CheckUtils.getDecimalFormat(Double.parseDouble(getIntent().getStringExtra("Money")), "0.00");
        mShopName = getIntent().getStringExtra("shopName");
        if (!TextUtils.isEmpty(mMoney)) {
            mAmount.setText("￥" + mMoney);
        }
        if (!TextUtils.isEmpty(mShopName)) {
            mGoodsName.setText(mShopName);
        }
        initBankRecyclerView();
        initQuickPaymentRecyclerView();
    }

    @Override
    protected void requestServer() {
        // Fetches saved cards and pay methods; the result arrives in getUserPayWaySuccess.
        mPresenter.getUserPayWay();
    }

    //初始化常用银行卡
    public void initBankRecyclerView() {
        mBankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data until getUserPayWaySuccess fills it; this activity handles its row
        // taps in onItemClick.
        mBankCardAdapter = new BankCardAdapter(null);
        mBankRecyclerView.setAdapter(mBankCardAdapter);
        mBankCardAdapter.setOnItemClickListener(this);
    }

    //初始化其他支付方式
    public void initQuickPaymentRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayTypeAdapter = new PayTypeAdapter(null);
        mRecyclerView.setAdapter(mPayTypeAdapter);
        mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with payWay "5" starts Alipay with the formatted amount, provided the
                // order id is set.
                PayTypeAnyBean.PaySBean bean = mPayTypeAdapter.getData().get(position);
                if (bean.payWay.equals("1")) { //微信
                }
                if (bean.payWay.equals("4")) { //线下

                }
                if (bean.payWay.equals("5")) { //支付宝
                    if (CheckUtils.isNotNull(mId)) {
                        alipayPresenter(mMoney, mId);
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener, and onClick dispatches by view id.
        mAddBankLinearLayout.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAddBankLinearLayout:
                BindAccount_UI.launch(this, BindBankTypeEnum.BANKCARDACCOUNT);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void QuickPaySuccess(AnyBean bean) {
        // Stored so the confirm action in ShowQuickPayment knows that an SMS code was requested
        // successfully.
        this.mAnyBean = bean;
    }

    @Override
    public void QuickPaySmsOkSuccess(AnyBean bean) {
        showLoading("");
        // The server accepted the quick-pay confirmation; polling now waits for the order to show
        // as paid.
        timeLoop();
    }

    //首次查询当前用户支付方式
    @Override
    public void getUserPayWaySuccess(PayTypeAnyBean data) {
        this.mPayTypeAnyBean = data;
        // Both lists are replaced as a whole, so a reload through RefreshPaymentEvents replaces
        // the rows rather than appending to them.
        mBankCardAdapter.setNewData(this.mPayTypeAnyBean.data.quicks);
        mPayTypeAdapter.setNewData(this.mPayTypeAnyBean.data.pays);
    }

    //订单查询
    @Override
    public void orderPayQuerySuccess(PayAnyBean payAnyBean) {
        // Stops polling first so no further query runs after this screen finishes, then clears the
        // loading view and the SMS dialog.
        if (mTimer != null) mTimer.cancel();
        hideLoading();
        if (mPayVerifiedDialog != null) mPayVerifiedDialog.dismiss();
        // ShopRecordActivity listens for PaySuccessEvent and reloads its first page.
        EventBus.getDefault().post(new RefreshPaymentDataActivityEvent("1"));
        EventBus.getDefault().post(new PaySuccessEvent(true));
        Pay_Success_UI.launch(this, "0");
        finish();
    }

    /**
     * Any non-empty message is shown first, whatever the code; code "800" then ends polling and
     * the loading view, and code "550" closes the screen.
     */
    @Override
    public void MessageErre(String code, String msg, String data) {
        if (!TextUtils.isEmpty(msg)) showMsg(msg);
        if ("800".equals(code)) {
            hideLoading();
            if (mTimer != null) mTimer.cancel();
        }
        if ("550".equals(code)) {
            finish();
        }
    }

    ///快捷付获取验证码
    @Override
    public String getMessageCode() {
        // Returns the trimmed SMS code from the dialog. An empty code shows a prompt and returns
        // "", and with no dialog open the method returns "" without a prompt.
        String code = "";
        if (mPayVerifiedDialog != null) {
            code = mPayVerifiedDialog.mBankCode.getText().toString().trim();
            if (!android.text.TextUtils.isEmpty(code)) {
                return code;
            }
            showMsg("验证码不能为空");
        }
        return code;
    }

    /**
     * Returns the order id, or "" with a prompt when the id is unset.
     */
    @Override
    public String getOrderNo() {
        if (CheckUtils.isNotNull(mId)) {
            return mId;
        }
        showMsg("请发送短信验证码");
        return "";
    }

    /**
     * Takes the card at the same position in data.quicks, the list that fed mBankCardAdapter. If
     * pay ways have not loaded yet or the position is out of range, the exception is caught and
     * only logged.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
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

    /**
     * Builds a new dialog on each call. Action 2 sends the SMS code: taps within 3 seconds are
     * ignored, a 60-second countdown ticking each second is attached to the dialog's code view,
     * and the presenter requests quick pay for this card and amount. Action 1 confirms, but only
     * after QuickPaySuccess has stored a reply.
     */
    public void ShowQuickPayment(PayTypeAnyBean.QuickSBean bean) {
        mPayVerifiedDialog = new PayVerifiedDialog(this, R.style.DialogStyle, new MyCCOnClickListener() {
            @Override
            public void click(int type, Object message) {
                if (type == 2) //发送短信验证码
                {
                    if (com.obnedex.common.old.utils.CheckUtils.isFastClicking(3 * 1000)) {
                        return;
                    }
                    if (mPayVerifiedDialog != null) {
                        mTimeCount = new TimeCount(OrderPayActivity.this, 60000, 1000, mPayVerifiedDialog.mCode, 1);
                    }
                    if (CheckUtils.isNotNull(mId))
                        mPresenter.quickPay(mTimeCount, OrderPayActivity.this, mId, bean.quickId, mMoney);
                } else if (type == 1) { //快捷付确认支付
                    if (mAnyBean == null) {
                        showToast("请发送短信验证码");
                        return;
                    }
                    mPresenter.quickPaySmsOk();
                }
            }
        }, bean, mMoney);
        mPayVerifiedDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running poll so timer ticks do not post work to a destroyed screen.
        if (mTimer != null) mTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    /**
     * Created on first Alipay use and reused for later attempts.
     */
    private AliPayPresenter aliPayPresenter;

    //支付宝支付
    private void alipayPresenter(String amount, String orderCode) {
        // Alipay success only starts polling; the order flow completes only in
        // orderPayQuerySuccess.
        if (aliPayPresenter == null) aliPayPresenter = new AliPayPresenter(this);
        aliPayPresenter.pay("ali", amount, orderCode, "0");
        aliPayPresenter.setPayCallback(new AliPayCallback() {
            @Override
            public void onSuccess() {
                if (aliPayPresenter == null) return;
                showMsg("支付成功");
                showLoading("");
                timeLoop();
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

    /**
     * A RefreshPaymentEvent carrying true reloads saved cards and pay methods; it is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPaymentEvents(RefreshPaymentEvent refreshPaymentEvents) {
        if (refreshPaymentEvents.RefreshPaymentEventBean) {
            mPresenter.getUserPayWay();
        }
    }
}
