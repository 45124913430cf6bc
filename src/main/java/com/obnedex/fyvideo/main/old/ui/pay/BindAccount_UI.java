/*
 * Runs the screen where the user binds a bank card, then confirms it by SMS and waits for the
 * server to record the binding. The bank list is fetched on start, and a bank picker dialog opens
 * when the card number is long enough and no bank is chosen yet. The code button asks the
 * presenter to send an SMS and keeps the returned order. The confirm button sends the code, then
 * polls the sign order every three seconds. A matching result posts a refresh event and closes the
 * screen, while an error with code "500" stops the polling. The getters check each input field and
 * return an empty string, after showing a message, when it fails.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.BandCardEditText;
import com.example.library.BankCardListener;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.NewBankDialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.AnyBean;
import com.obnedex.fyvideo.main.old.bean.BindBankTypeEnum;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.PayAnyBean;
import com.obnedex.fyvideo.main.old.bean.PayInfoBean;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;
import com.obnedex.fyvideo.main.old.bean.PersonalBankCardInformationBean;
import com.obnedex.fyvideo.main.old.bean.ProportionBean;
import com.obnedex.fyvideo.main.old.bean.RefreshPaymentEvent;
import com.obnedex.fyvideo.main.old.ui.pay.contract.PaymentHallContract;
import com.obnedex.fyvideo.main.old.ui.pay.presenter.PaymentHallPresenter;
import com.obnedex.fyvideo.main.old.utils.AppUtils;
import com.obnedex.fyvideo.main.old.view.TimeCount;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the bind flow, it implements the whole payment hall view interface, so the pay and order
 * callbacks it has no use for are left empty.
 */
public class BindAccount_UI extends BaseMvpActivity<PaymentHallContract.IView, PaymentHallPresenter> implements PaymentHallContract.IView {

    @BindView(R.id.mBuDingBankText)
    TextView mBuDingBankText;
    @BindView(R.id.mBandCardEditText)
    BandCardEditText mBandCardEditText;
    @BindView(R.id.mBankName)
    TextView mBankName;
    @BindView(R.id.mBankCode)
    EditText mBankCode;
    @BindView(R.id.mCode)
    TextView mCode;
    @BindView(R.id.mEndEvent)
    TextView mEndEvent;
    @BindView(R.id.mBankUserName)
    EditText mBankUserName;
    @BindView(R.id.mBenkLog)
    ImageView mBenkLog;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.mUUID)
    EditText mUUID;
    @BindView(R.id.mBankTelNumber)
    EditText mBankTelNumber;
    /**
     * Bank list returned by SelectBankCardInformation; it stays null until that reply arrives.
     */
    public OpenBlankBean mOpenBlankBean;
    /**
     * Bank the user picked in the dialog; null means none is chosen yet, which makes the card
     * listener and getbankCode open the picker.
     */
    public OpenBlankBean.OpenBlank mOpenBlankBeanOpenBlank;
    public PayInfoBean mPayInfoBean;
    private TimeCount mTimeCount;
    private final static int DELAY = 100;
    /**
     * Polling runs first after DELAY ms, then once every PERIOD ms.
     */
    private final static int PERIOD = 3000;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Number of polling ticks since the last timeLoop start.
     */
    private int countTimer = 0;

    /**
     * Shows loading and starts polling for the sign result, cancelling any timer left from an
     * earlier run so two loops never overlap.
     */
    private void timeLoop() {
        showLoading("");
        countTimer = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the tick is posted to the view to
                // touch the UI and presenter on the main thread.
                mEndEvent.post(new Runnable() {
                    @Override
                    public void run() {
                        // On the eleventh tick (countTimer 10) the timer is cancelled and loading
                        // hidden, but that tick still counts up and sends one more query. So at
                        // most eleven queries go out, the last about 100 + 10 × 3000 = 30100 ms
                        // after start.
                        if (countTimer == 10) {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            hideLoading();
                        }

                        countTimer++;
                        mPresenter.queryQuickSignOrder();
                    }
                });
            }
        };
        //延迟时间 单位毫秒 循环执行时间
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    /**
     * The enum travels as a serializable extra under "mPayTypeEnum", which initView reads back, so
     * this is the expected way to open the screen.
     */
    public static void launch(Context context, BindBankTypeEnum bindBankTypeEnum) {
        Intent intent = new Intent(context, BindAccount_UI.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mPayTypeEnum", bindBankTypeEnum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    protected void initView() {
        BindBankTypeEnum bindBankTypeEnum = (BindBankTypeEnum) getIntent().getExtras().getSerializable("mPayTypeEnum");
        // The title is "绑定" followed by the name that AppUtils.GetPayName gives for the launch
        // enum.
        mBuDingBankText.setText("绑定"+ AppUtils.GetPayName(bindBankTypeEnum));
    }

    @Override
    protected void requestServer() {
        mPresenter.SelectBankCardInformation();
    }

    @Override
    protected void setListener() {
        mBandCardEditText.setBankCardListener(new BankCardListener() {
            @Override
            public void success(String bandNo) {
                // Both outcomes open the bank picker only once the trimmed text reaches 18
                // characters and no bank is chosen. The list passed may still be null if the bank
                // request has not answered.
                if(mBandCardEditText.getText().toString().trim().length()>=18){
                    if (mOpenBlankBeanOpenBlank==null){
                        ShowBankListDialog(mOpenBlankBean);
                    }
                }
            }

            @Override
            public void failure() {
                if(mBandCardEditText.getText().toString().trim().length()>=18){
                    if (mOpenBlankBeanOpenBlank==null){
                        ShowBankListDialog(mOpenBlankBean);
                    }
                }
            }
        });
        btn_back.setOnClickListener(this);
        mCode.setOnClickListener(this);
        mEndEvent.setOnClickListener(this);
        mBankName.setOnClickListener(this);
    }


    @Override
    protected PaymentHallPresenter createPresenter() {
        return new PaymentHallPresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.mCode:
                // A repeat click that CheckUtils.isFastClicking(3000) flags returns early, so no
                // second SMS request is sent.
                if (CheckUtils.isFastClicking(3000)){
                    return;
                }
                SendMessageCode();
                break;
            case R.id.mEndEvent:
                mPresenter.quickSignSmsOk();
                break;
            case R.id.mBankName:
                // The picker needs a loaded list, so without one only a message is shown.
                if (mOpenBlankBean!=null&&mOpenBlankBean.list!=null){
                    ShowBankListDialog(mOpenBlankBean);
                }else {
                    showMsg("没有获取到对应的银行卡信息");
                }
                break;
        }
    }

    /**
     * Each send builds a new TimeCount over mCode (60000 and 1000) and hands it, the button and
     * this screen to the presenter.
     */
    public void SendMessageCode() {
        mTimeCount=new TimeCount(BindAccount_UI.this,60000,1000,mCode,1);
        mPresenter.quickSign(mTimeCount,mCode,BindAccount_UI.this);
    }

    public AnyBean mAnyBean;


    @Override
    public void SendQuickSignSuccess(AnyBean anyBean) {
        // The order kept here is what getOrderNo later returns for the confirm step.
        mAnyBean = anyBean;
    }


    @Override
    public void QuickSignSmsOkSuccess(AnyBean anyBean) {
        mAnyBean = anyBean;
        // Confirming the SMS does not finish binding by itself; polling waits for the order
        // result.
        timeLoop();
    }

    @Override
    public void ProportionalCalculationSuccess(ProportionBean proportionBean) {

    }

    @Override
    public void SelectBankCardInformationSuccess(OpenBlankBean mOpenBlankBean) {
        this.mOpenBlankBean=mOpenBlankBean;
    }

    @Override
    public void queryQuickSignOrderSuccess(PersonalBankCardInformationBean mOpenBlankBean) {
        // The timer stops before the screen closes, so no queued tick queries again.
        if (mTimer!=null){
            mTimer.cancel();
        }
        EventBus.getDefault().post(new RefreshPaymentEvent(true));
        hideLoading();
        finish();
    }

    @Override
    public void MessageErre(String code,String msg,String type){
        // Only code "500" stops polling and loading; other errors just show their message, and the
        // loop keeps going.
        if ("500".equals(code)){
            hideLoading();
            if (mTimer!=null){
                mTimer.cancel();
            }
        }
        if (!TextUtils.isEmpty(msg)){
            showMsg(msg);
        }

    }

    @Override
    public void queryQuickPayOrderSuccess(AnyBean data) {

    }

    @Override
    public void getUserPayWaySuccess(PayTypeAnyBean data) {

    }

    @Override
    public void createOrderSuccess(PayAnyBean Data) {

    }

    @Override
    public void QuickPaySuccess(AnyBean Data) {

    }

    @Override
    public void QuickPaySmsOkSuccess(AnyBean Data) {

    }

    @Override
    public void orderPayQuerySuccess(PayAnyBean data) {

    }

    @Override
    public void orderAliPaySuccess(PayAnyBean Data) {

    }

    @Override
    public void QuickSignSuccess(PersonalBankCardInformationBean data) {

    }

    @Override
    public String getbankCode() {
        // When no bank is chosen, this opens the picker as a side effect and returns an empty
        // string.
        if (mOpenBlankBeanOpenBlank!=null&&!TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankCode)){
            return mOpenBlankBeanOpenBlank.bankCode;
        }else {
            ShowBankListDialog(mOpenBlankBean);
            return "";
        }
    }

    @Override
    public String getbankName() {
        if (mOpenBlankBeanOpenBlank!=null&&!TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankName)){
            return mOpenBlankBeanOpenBlank.bankName;
        }
        return "";
    }

    @Override
    public String getcardNo() {
        String cardNo=mBandCardEditText.getText().toString().trim();
        // The 18-character check counts any spaces in the text. For example, "6222 0000 0000 0000"
        // is 19 characters and passes, then comes back as 16 digits with its spaces removed.
        if (TextUtils.isEmpty(cardNo)||cardNo.length()<18){
            showMsg("请正确输入银行卡号");
            return "";
        }

        return cardNo.replace(" ","");
    }

    @Override
    public String getmobile() {
        String bankTelNumber=mBankTelNumber.getText().toString().trim();
        // A number needs at least 11 characters after trimming; 10 or fewer is rejected.
        if (TextUtils.isEmpty(bankTelNumber)||bankTelNumber.length()<=10){
            showMsg("请正确输入银行预留手机号码");
            return "";
        }
        return bankTelNumber;
    }

    @Override
    public String getMessageCode() {
        String code = mBankCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            code = "";
            showMsg("验证码不能为空");
        }
        return code;
    }

    @Override
    public String getOrderNo() {
        // With no SMS reply stored yet, there is no order number, so the user is told to send the
        // code first.
        if (mAnyBean != null && mAnyBean.data != null) {
            return mAnyBean.data.orderNo;
        } else {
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
        } else if (UUID.length() != 18){
            showMsg("身份证号码错误");
            return "";
        }

        return UUID;
    }

    @Override
    public String getUUIDName() {
        String UUIDName = mBankUserName.getText().toString().trim();
        if (TextUtils.isEmpty(UUIDName)) {
            UUIDName = "";
            showMsg("姓名不能为空");
        }
        return UUIDName;
    }



    /**
     * Each call builds and shows a new dialog. Picking an item replaces the chosen bank, and the
     * bank name label changes only when the picked name is not empty.
     */
    public void ShowBankListDialog(OpenBlankBean mOpenBlankBean){
        NewBankDialog  mNewBankDialog= new NewBankDialog(this, R.style.DialogStyle, new MyCCOnClickListener() {
            @Override
            public void click(int postion, Object item) {
                mOpenBlankBeanOpenBlank=(OpenBlankBean.OpenBlank)item;
                if (!TextUtils.isEmpty(mOpenBlankBeanOpenBlank.bankName)){
                    mBankName.setText(mOpenBlankBeanOpenBlank.bankName);
                }

            }
        },mOpenBlankBean);
        mNewBankDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from posting to a destroyed screen's views.
        if (mTimer!=null){
            mTimer.cancel();
        }
    }
}
