/*
 * Buys fruit with money, either by picking a preset package from a two-column grid or by typing a
 * count. mType "1" means a picked package, whose gzCoin, rgId and rnb are copied into mNum, mRfId
 * and mMoney; mType "2" means typed input, and getNum then reads the field. Tapping pay checks the
 * count, locks the field and opens PaymentHall_UI with num, payWay, rgId and type serialized as
 * JSON. A separate pay-type popup can call getFruitPay; on success PayTypePageActivity opens and
 * this page finishes. The page registers with EventBus in initView and unregisters in onDestroy,
 * and refresh events reload the balance.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.old.utils.InputFilterMinMax;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.FukCoinPayAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.BusiTypeEnum;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentDataActivityEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitPayContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FruitPayPresenter;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平安果购买页面
 */
public class FruitPayActivity extends BaseMvpActivity<FruitPayContract.IView, FruitPayPresenter> implements FruitPayContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rv_exchange)
    RecyclerView mRecyclerView;
    private FukCoinPayAdapter mListAdapter;
    @BindView(R.id.ed_input)
    EditText mEdInput;
    @BindView(R.id.tv_now_pay)
    TextView mTvNowPay;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    private View contentView;
    private CustomPopupWindow popWindow;
    /**
     * Starts as "2"; the pay-type popup switches it between "1" and "2".
     */
    private String mPayType="2";//支付类型
    private String mNum="";
    /**
     * rgId of the picked package, cleared as soon as non-empty text is typed.
     */
    private String mRfId="";
    private String mType="";
    /**
     * rnb of the picked package; it is used as the amount only while mType is "1".
     */
    private String mMoney="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fruit_pay;
    }

    @Override
    protected void initView() {
        // Any exception is printed and the rest of setup is skipped. For example, if registration
        // throws, the input filter and grid are not set up.
        try{
            tv_middle.setText("平安果购买");
            EventBus.getDefault().register(this);
            // This filter only bounds what can be typed; the pay click separately requires a count
            // of at least 5.
            mEdInput.setFilters(new InputFilter[] { new InputFilterMinMax(1, 99999999) });
            initRecyclerView();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        ArrayList<FukCoinPayBean.FukCoinPay> mList=new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts empty and is filled by onReturnFruitPayListSuccess.
        mListAdapter = new FukCoinPayAdapter(FruitPayActivity.this, mList,1);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // The pay-type popup is built once here, after the grid is ready.
        showSelectPopupWindow();
    }


    @Override
    protected void requestServer() {
        mPresenter.getFruitPayList();//有规则的果子列表
        mPresenter.getMyWalletInfo();//我的福币信息
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvNowPay.setOnClickListener(this);
        // Tapping the field returns to typed mode "2", unlocks editing and deselects the grid.
        mEdInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEditTextEnable(mEdInput, true);//让输入有效
                mListAdapter.notifyAllUnSelect();//取消底部数量选择
                mType="2";//输入规则的id
            }
        });
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text switches to typed mode and drops the package id. Empty text
                // changes nothing, so mNum and mMoney keep stale values, but these are only read
                // in mode "1".
                String mInput = charSequence.toString();
                if (CheckUtils.isNotNull(mInput)) {
                    mType = "2";
                    mRfId = "";//输入规则的id
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * 功能描述:实现EditText是否可以编辑
     */
    private void setEditTextEnable(EditText editText, boolean enable){
        if (!enable){
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        }else{
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }
    @Override
    protected FruitPayPresenter createPresenter() {
        return new FruitPayPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_now_pay:
                try{
                    // Checks in order: an empty count shows the choose prompt, a count such as "3"
                    // shows the minimum-5 prompt, and "5" passes. Non-numeric text makes
                    // parseDouble throw, and the catch below logs it.
                    if (CheckUtils.isNull(getNum())) {
                        showMsg("请选择或输入购买平安果数量");
                        return;
                    }else if(Double.parseDouble(getNum())<5){
                        showMsg("请输入不少于5个平安果数量");
                        return;
                    }
                    setEditTextEnable(mEdInput, false);
                    hideSoftInput(mEdInput);//先让软件盘消失
                    //统一支付页面
                    HashMap<String, Object> mHashMap = new HashMap<>();
                    mHashMap.put("num", getNum());
                    mHashMap.put("payWay", getPayType());//支付类型:1微信，2支付宝
                    mHashMap.put("rgId", getrfId());//主要参数
                    mHashMap.put("type", getType());//1是固定数量，2是自己的
                    String extInfo = new Gson().toJson(mHashMap);
                    // For a picked item the amount is its rnb value; for typed input it is the typed count.
                    PaymentHall_UI.launch(this, "1".equals(mType)?mMoney:getNum(), BusiTypeEnum.BT520.toString(), extInfo);
                }catch(Exception e){
                    Log.e("livebug", e.getMessage());
                }
                break;
        }
    }

    //取消软键盘
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager)
                CommonAppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection is shown and the field cleared before the fields are set. The watcher sees
        // empty text and leaves mRfId alone, so the rgId assigned next stays.
        FukCoinPayBean.FukCoinPay mData=(FukCoinPayBean.FukCoinPay)adapter.getItem(position);
        if(mData!=null){
            mListAdapter.notifyIsSelect(position);//让当前item全部选中
            mEdInput.setText("");//清空输入框
            mRfId=mData.rgId;//id
            mMoney=mData.rnb;
            mNum=mData.gzCoin;//数量
            mType="1";//输入规则的id
            setEditTextEnable(mEdInput,false);//让输入无效
		}
    }

    private void showSelectPopupWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.select_pay_type_view, null);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mTvPayConfig = contentView.findViewById(R.id.tv_pay_config);
        final View mVwAlipay = contentView.findViewById(R.id.view_alipay);
        final View mVwWechat = contentView.findViewById(R.id.view_wechat);
        RelativeLayout mRlAlipay = contentView.findViewById(R.id.rl_alipay);
        RelativeLayout mRlWechat = contentView.findViewById(R.id.rl_wechat);
        // One listener serves all four views and switches on the clicked id. The Alipay and WeChat
        // rows swap the selected drawable and set mPayType to "2" or "1".
        View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_alipay:
                        mPayType = "2";
                        mVwAlipay.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        mVwWechat.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        break;
                    case R.id.rl_wechat:
                        mPayType = "1";
                        mVwAlipay.setBackground(getResources().getDrawable(R.drawable.pay_type_unselelct));
                        mVwWechat.setBackground(getResources().getDrawable(R.mipmap.select_icon_on));
                        break;
                    case R.id.tv_pay_config:
                        // The popup is dismissed before the request is sent, so a failing request
                        // leaves it closed.
                        if (popWindow != null) {
                            popWindow.dismiss();
                            // 微信支付不发起请求
                            if(!"1".equals(mPayType)){
                                mPresenter.getFruitPay();
                            }
                        }
                        break;
                    case R.id.tv_cancel:
                        if (popWindow != null) {
                            popWindow.dismiss();
                        }
                        break;
                }
            }
        };

        mTvCancel.setOnClickListener(mClick);
        mTvPayConfig.setOnClickListener(mClick);
        mRlAlipay.setOnClickListener(mClick);
        mRlWechat.setOnClickListener(mClick);

        // Full screen width and a third of the screen height plus 100. Unlike the exchange page,
        // no dismiss listener is set, so closing it does not unlock the input field.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this),
                        ViewUtils.getHeight(this) / 3 + 100)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }
    @Override
    public void onReturnFruitPayListSuccess(FukCoinPayBean bean) {
        // A null bean or an empty list leaves the grid unchanged.
        if(CheckUtils.isNotNull(bean)&&bean.list.size()!=0){
            mListAdapter.setNewData(bean.list);
        }
    }

    @Override
    public void onReturnFruitPaySuccess(PayInfoBean bean) {
        if(CheckUtils.isNotNull(bean)){
            // The amount is chosen the same way as on the pay click: the package's rnb for mode
            // "1", otherwise the count. The selection and field are then reset before the page
            // finishes.
            PayTypePageActivity.launch(FruitPayActivity.this, bean.data, "1".equals(mType)?mMoney:getNum(), mType,"1");
            mListAdapter.notifyAllUnSelect();//取消底部数量选择
            mEdInput.setText("");//成功后清空输入框
            finish();
        }
    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Shows the formatted gBalance as a String.
            mTvBalance.setText(""+CheckUtils.getDecimalFormat(bean.data.gBalance));
        }
    }

    @Override
    public String getNum() {
        // For example, a picked package with gzCoin "50" returns "50"; in mode "2" or "" the
        // trimmed field text is returned.
        if("1".equals(mType)){
            return mNum;
        }else{
            return mEdInput.getText().toString().trim();
        }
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
        super.onDestroy();
        // Unregistering is wrapped so that a failure here is only printed and does not interrupt
        // destruction.
        try{
            EventBus.getDefault().unregister(this);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The handler runs on the main thread because it starts a presenter request that ends in a
     * view update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshPaymentDataActivityEvent(RefreshPaymentDataActivityEvent event) {
        // Only events whose Message is non-empty trigger a balance reload; others are ignored.
        if (!TextUtils.isEmpty(event.Message)) {
            mPresenter.getMyWalletInfo();//我的福币信息
        }
    }
}
