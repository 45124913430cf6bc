/*
 * Runs the coin purchase screen. The user either picks a preset package from a two-column grid or
 * types a count, and the choice reaches getNum, getrfId, getPayType and getType, which feed both
 * the JSON payload for PaymentHall_UI and the presenter's requests. Shared state sits in mType
 * ("1" for a picked package, "2" for a typed count), mNum, mRfId, mMoney and mPayType. The item
 * click, the input listeners and the payment popup all read and change these fields. requestServer
 * loads the package list and the wallet balance; the presenter answers through the onReturn
 * callbacks, and an EventBus event reloads the balance after a recharge.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.old.utils.InputFilterMinMax;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.FukCoinPayAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.BusiTypeEnum;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentDataActivityEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FukCoinPayContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FukCoinPayPresenter;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福币购买
 */
public class FukCoinPayActivity extends BaseMvpActivity<FukCoinPayContract.IView, FukCoinPayPresenter>
        implements FukCoinPayContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_now_pay)
    TextView mTvNowPay;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rv_exchange)
    RecyclerView mRecyclerView;//福币列表
    @BindView(R.id.ed_input)
    EditText mEdInput; //输入的福币个数

    /**
     * Root of the payment-type popup, inflated once in showSelectPopupWindow.
     */
    private View contentView;
    /**
     * Built once during initView; the popup listener checks it for null before dismissing.
     */
    private CustomPopupWindow popWindow;
    /**
     * "2" makes the confirm button call the presenter's getFukCoinPay, and "1" makes it launch the
     * WeChat mini program; the two popup rows switch between them.
     */
    private String mPayType = "2";
    private FukCoinPayAdapter mListAdapter;
    /**
     * mNum and mMoney are set only by picking a package, and mRfId is cleared when the user types
     * a count. mType is empty until the first choice, so getNum then reads the input box.
     */
    private String mNum = "", mRfId = "", mType = "", mMoney = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FukCoinPayActivity.class));
    }

    @Override
    protected void initView() {
        // Setup failures, including EventBus registration, are printed instead of ending initView,
        // so the rest of the screen still starts.
        try {
            tv_middle.setText("福币购买");
            EventBus.getDefault().register(this);
            // Limits what can be typed to the bounds given to InputFilterMinMax, 1 to 99999999.
            mEdInput.setFilters(new InputFilter[]{new InputFilterMinMax(1, 99999999)});
            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        List<FukCoinPayBean.FukCoinPay> data = new ArrayList<>();
        FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The grid starts empty; onReturnFukCoinPayListSuccess fills it once the presenter
        // answers.
        mListAdapter = new FukCoinPayAdapter(this, data, 0);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // Built here ahead of time so that popWindow exists before any click reaches its listener.
        showSelectPopupWindow();
    }


    @Override
    protected void requestServer() {
        // Two separate requests whose results arrive through onReturnFukCoinPayListSuccess and
        // onReturnMyWalletInfoSuccess, in either order.
        mPresenter.getFukCoinPayList();
        mPresenter.getMyWalletInfo();
    }

    @Override
    protected void setListener() {
        // These buttons share the activity's onClick(View).
        ll_back.setOnClickListener(this);
        mTvNowPay.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        // Tapping the box switches to typed mode. It makes the box editable again (picking a
        // package had locked it) and clears the grid highlight.
        mEdInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEditTextEnable(mEdInput, true);
                mListAdapter.notifyAllUnSelect();
                mType = "2";
            }
        });
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text switches to typed mode and drops the package id. The
                // setText("") in onItemClick runs before mType becomes "1", so it leaves the
                // package choice alone.
                if (CheckUtils.isNotNull(charSequence.toString())) {
                    mType = "2";
                    mRfId = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Disabling removes focus but keeps the box clickable, so its click listener still fires and
     * can turn editing back on.
     */
    private void setEditTextEnable(EditText editText, boolean isEnable) {
        if (!isEnable) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(true);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }


    @Override
    protected FukCoinPayPresenter createPresenter() {
        return new FukCoinPayPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_now_pay:
                try {
                    // Checks the count from getNum: an empty value or one below 5 shows a message
                    // and stops. For example, a typed "3" is refused and "5" passes.
                    if (CheckUtils.isNull(getNum())) {
                        showMsg("请选择或输入购买福币数量");
                        return;
                    }
                    if (Double.parseDouble(getNum()) < 5) {
                        showMsg("请输入不少于5个福币数量");
                        return;
                    }
                    // Once the count is valid, the box is locked and the keyboard hidden before
                    // the payment screen opens.
                    setEditTextEnable(mEdInput, false);
                    hideSoftInput(mEdInput);
                    // The four choices become a JSON object with keys num, payWay, rfId and type.
                    // It is passed with mMoney and the BT200 business type.
                    Map<String, String> map = new HashMap<>();
                    map.put("num", getNum());
                    map.put("payWay", getPayType());
                    map.put("rfId", getrfId());
                    map.put("type", getType());
                    String jsonValue = new Gson().toJson(map);
                    PaymentHall_UI.launch(FukCoinPayActivity.this, mMoney, BusiTypeEnum.BT200.toString(), jsonValue);
                } catch (Exception e) {
                    // A count that fails to parse as a number stops the launch, and the error is
                    // only logged.
                    Log.e("livebug", e.getMessage());
                }
                break;
        }
    }

    /*
     * 隐藏软键盘
     * @param view
     */
    public static void hideSoftInput(View view) {
        // Uses the application context's input service, so the call only needs the view's window
        // token; it does nothing if the service is unavailable.
        InputMethodManager imm;
        imm = (InputMethodManager) CommonAppContext.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a package highlights it and empties the box. It then records the package id,
        // price and count, sets mode "1" and locks the box so the typed count no longer applies.
        FukCoinPayBean.FukCoinPay bean = (FukCoinPayBean.FukCoinPay) adapter.getItem(position);
        if (bean != null) {
            mListAdapter.notifyIsSelect(position);
            mEdInput.setText("");
            mRfId = bean.rfId;
            mMoney = bean.rnb;//获取到选中的福币价值
            mNum = bean.fuCoin;//获取到选中的福币数量
            mType = "1";
            setEditTextEnable(mEdInput, false);
        }
    }

    private void showSelectPopupWindow() {
        // Builds the payment-type popup. One listener handles cancel, confirm and the two method
        // rows; each row sets mPayType and moves the selected icon to itself.
        contentView = LayoutInflater.from(this).inflate(R.layout.select_pay_type_view, null);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvPayConfig = contentView.findViewById(R.id.tv_pay_config);
        View mVwAlipay = contentView.findViewById(R.id.view_alipay);
        View mVwWechat = contentView.findViewById(R.id.view_wechat);
        RelativeLayout rlAlipay = contentView.findViewById(R.id.rl_alipay);
        RelativeLayout rlWechat = contentView.findViewById(R.id.rl_wechat);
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
                            // On confirm, mPayType "1" opens the mini program, and any other value
                            // asks the presenter for pay info, which then reads the getters below.
                            if ("1".equals(mPayType)) {//去微信小程序进行支付
                                IWXAPI wxapi = WXAPIFactory.createWXAPI(FukCoinPayActivity.this, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                // 小程序原始id
                                req.userName = "YOUR_MINI_PROGRAM_ID";
                                // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                                req.path = "pages/index/index?token=" + Utils.getToken(FukCoinPayActivity.this)
                                        + "&type=" + mType + "&rfId=" + mRfId + "&payWay=" + mPayType + "&num=" + getNum();
                                // 可选打开 开发版，体验版和正式版
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                wxapi.sendReq(req);
                            } else {//调起支付宝支付
                                mPresenter.getFukCoinPay();
                            }
                            break;
                        }
                        break;
                    case R.id.rl_alipay:
                        // Alipay row: sets pay type "2" and gives it the selected icon, while the
                        // WeChat row shows the unselected background.
                        mPayType = "2";
                        mVwAlipay.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        mVwWechat.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        break;
                    case R.id.rl_wechat:
                        // WeChat row: the mirror of the Alipay case, setting pay type "1".
                        mPayType = "1";
                        mVwAlipay.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        mVwWechat.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        break;
                }
            }
        };
        cancel.setOnClickListener(listener);
        tvPayConfig.setOnClickListener(listener);
        rlAlipay.setOnClickListener(listener);
        rlWechat.setOnClickListener(listener);
        // 创建一个PopuWidow对象
        popWindow = new CustomPopupWindow.PopupWindowBuilder(FukCoinPayActivity.this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)  //弹出popWindow时，背景是否变暗
                .size(ViewUtils.getWidth(this), ViewUtils.getHeight(this) / 3 + 100)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();

    }


    @Override
    public void onReturnFukCoinPayListSuccess(FukCoinPayBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // An empty list keeps whatever the grid already shows.
            if (bean.list.size() != 0) {
                mListAdapter.setNewData(bean.list);
            }
        }
    }

    @Override
    public void onReturnFukCoinPaySuccess(PayInfoBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // The amount passed on is the package price in mode "1" and the typed count otherwise;
            // a typed "20" passes "20". The selection and input are then reset and the screen
            // closes.
            PayTypePageActivity.launch(this, bean.data, "1".equals(mType) ? mMoney : getNum(), mType, "0");
            mListAdapter.notifyAllUnSelect();
            mEdInput.setText("");
            finish();
        }
    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Shows the balance as text by joining it with an empty string.
            mTvBalance.setText(bean.data.fBalance + "");
        }
    }

    @Override
    public String getNum() {
        // Mode "1" returns the picked package's count. Any other mode, including the empty start
        // value, returns the trimmed box text, so " 12 " gives "12".
        return "1".equals(mType) ? mNum : mEdInput.getText().toString().trim();
    }

    @Override
    public String getrfId() {
        return mRfId;
    }

    @Override
    public String getPayType() {
        return mPayType;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus (registered in initView); a failure here is printed so
        // destruction still finishes.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值成功后，刷新福币页面账号数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshPaymentDataActivityEvent(RefreshPaymentDataActivityEvent event) {
        // Runs on the main thread, and reloads the balance only when the event carries a non-empty
        // message.
        if (!TextUtils.isEmpty(event.Message)) {
            mPresenter.getMyWalletInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuck_coin;
    }

}
