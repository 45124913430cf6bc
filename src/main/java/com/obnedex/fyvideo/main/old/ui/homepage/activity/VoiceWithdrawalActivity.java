/*
 * Takes a withdrawal amount and a destination type, shows the converted cash amount, and asks for
 * a trade password in a popup before calling the presenter's withdrawal request. Two startup
 * requests fill the screen: the account list supplies the bound bank, Alipay and WeChat accounts
 * and the conversion rate, and the withdrawal-type call hides radio buttons for methods the server
 * leaves out. The radio listener, text watcher, popup buttons and presenter callbacks share
 * mPayType, mBankId, mAccountBean, mProportion and mPasswordContent. The presenter reads amount,
 * method and password back through getNum, getPayMethod and getTradePwd.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.utils.Arith;
import com.obnedex.common.old.utils.InputFilterMinMax;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.AccountBean;
import com.obnedex.fyvideo.main.old.bean.WithdrawalTypeBean;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.VoiceWithdrawalContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.VoiceWithdrawalPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AddNewBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundAlipayActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.MySuccessAlertDialog;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

/**
 * Withdraws the balance to a bound bank card, Alipay or WeChat account. The trade password is collected in
 * a popup, and only its confirm button sends the request.
 */
public class VoiceWithdrawalActivity extends BaseMvpActivity<VoiceWithdrawalContract.IView, VoiceWithdrawalPresenter> implements VoiceWithdrawalContract.IView {

    @BindView(R.id.iv_back)
    ImageView ll_back;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @BindView(R.id.rg_account)
    RadioGroup mRg;

    @BindView(R.id.rb_blank)
    RadioButton mRbBlank;

    @BindView(R.id.rb_wechat)
    RadioButton mRbWechat;

    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;

    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.ed_num)
    EditText mEdNum;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.tv_arr_num)
    TextView mTvArrNum;

    @BindView(R.id.tv_voidce_proportion)
    TextView mTvProportion;

    /**
     * Balance from the launch extra; it is shown at start and later replaced on screen by the
     * formatted userY from the account list.
     */
    private String mBalance = "";
    /**
     * "1" for WeChat, "2" for Alipay, "3" for bank card, and empty until a radio button is
     * checked; the presenter reads it through getPayMethod.
     */
    private String mPayType = "";
    /**
     * Set only when the split input reports a finished password; cleared on further edits, cancel,
     * submit and every account-list refresh.
     */
    private String mPasswordContent = "";
    /**
     * Stays null until the first account-list response with data, so the radio listener and the
     * Alipay check in onClick test it for null first.
     */
    private AccountBean mAccountBean = null;
    /**
     * Non-empty only while the bank option is selected and a bound card exists; switching to
     * Alipay or WeChat resets it to "", and it is the argument of getWithdrawal.
     */
    private String mBankId = "";
    private CustomPopupWindow popWindow;
    private View contentView;
    private SplitEditTextView splitEditTextView;
    /**
     * Cash per unit from the account list; it stays 0 until that arrives, and while it is 0 the
     * text watcher shows no converted amount.
     */
    private float mProportion;


    /**
     * The balance travels as the "BALANCE" string extra, which initView reads back.
     */
    public static void launch(Context context, String balance) {
        Intent intent = new Intent(context, VoiceWithdrawalActivity.class);
        intent.putExtra("BALANCE", balance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voidce_withdrawal;
    }

    @Override
    protected void initView() {
        tv_middle.setText("音值提现");

        mBalance = getIntent().getStringExtra("BALANCE");
        mTvBalance.setText(mBalance);

        mEdNum.setFilters(new InputFilter[]{new InputFilterMinMax(1, 999999)});

        // The popup is built once here, and the final branch of onClick only shows it again.
        showSelectPopupWindow();
    }

    @Override
    protected void requestServer() {
        // The two requests are independent; their replies arrive in
        // onReturnPayInfoccountListSuccess and onReturnWithdrawalType in whatever order they
        // return.
        mPresenter.getPayInfoAccountList();

        mPresenter.getWithdrawalType();
    }

    @Override
    protected void setListener() {

        ll_back.setOnClickListener(this);

        mTvCommit.setOnClickListener(this);


        // Each selection records the method code and fills the account label from the cached bean;
        // if the account list has not arrived yet, the label stays empty until that reply
        // re-applies the current method.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_blank:

                        mPayType = "3";

                        if (mAccountBean != null && CheckUtils.isNotNull(mAccountBean.data.userBankVo)) {
                            // Only the bank branch keeps an ID, so that getWithdrawal can send it
                            // along.
                            mBankId = mAccountBean.data.userBankVo.bankId;
                            mTvAccount.setText(mAccountBean.data.userBankVo.carNo);
                        } else {
                            mTvAccount.setText("");
                            showMsg("您暂未绑定银行卡号");
                        }

                        break;

                    case R.id.rb_alipay:
                        mPayType = "2";
                        // Switching from bank to Alipay clears the bank ID, so a later withdrawal
                        // does not carry the old card.
                        mBankId = "";
                        if (mAccountBean != null && CheckUtils.isNotNull(mAccountBean.data.userAliVo)) {
                            mTvAccount.setText(mAccountBean.data.userAliVo.aliNo);
                        } else {
                            mTvAccount.setText("");
                            showMsg("您暂未绑定支付宝账号");
                        }
                        break;

                    case R.id.rb_wechat:
                        mPayType = "1";
                        mBankId = "";
                        if (mAccountBean != null && CheckUtils.isNotNull(mAccountBean.data.userWechatVo)) {
                            mTvAccount.setText(mAccountBean.data.userWechatVo.wechatNo);
                        } else {
                            mTvAccount.setText("");
                        }
                        break;
                }
            }
        });

        mEdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!TextUtils.isEmpty(charSequence)) {
                    // The amount is final in effect so the Runnable below can capture it.
                    int mInputNum = Integer.parseInt(charSequence.toString());
                    // If the amount or the rate is 0, the label keeps its previous value; only an
                    // empty field resets it to "0".
                    if (mInputNum > 0 && mProportion > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both operands go in as strings; for example, 100 and a rate of
                                // 0.1f become "100" and "0.1".
                                String str = Arith.mul("" + mInputNum, "" + mProportion);
                                mTvArrNum.setText(str);
                            }
                        });

                    }
                } else {
                    mTvArrNum.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected VoiceWithdrawalPresenter createPresenter() {
        return new VoiceWithdrawalPresenter();
    }

    /**
     * The commit checks run in order and stop at the first one that fails: an empty amount, no
     * method, bank chosen without a bank ID, Alipay chosen without a bound Alipay account. Only a
     * request that passes all of them opens the password popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                if (CheckUtils.isNull(getNum())) {
                    NumNull();
                } else if (CheckUtils.isNull(mPayType)) {
                    showMsg("请选择提现方式");
                } else if ("3".equals(mPayType) && CheckUtils.isNull(mBankId)) {
                    showTipDialog("您暂未绑定银行卡账号");
                } else if ("2".equals(mPayType) && (mAccountBean == null || CheckUtils.isNull(mAccountBean.data.userAliVo))) {
                    showTipDialog("您暂未绑定支付宝账号");
                } else {
                    //先显示dialog让用户输入密码
                    //回调才调用接口
                    popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                }
                break;
        }

    }

    /**
     * Inflates the password layout, wires the split input and both buttons, and then builds the
     * popup. For the size, a 1080-pixel screen where dp2px(60) returns 180 gives a width of 900,
     * and a reported height of 1920 gives 1920 / 3 + 50 = 690.
     */
    private void showSelectPopupWindow() {

        contentView = LayoutInflater.from(this).inflate(R.layout.input_pay_password, null);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_pay_config = contentView.findViewById(R.id.tv_pay_config);

        splitEditTextView = contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {

            @Override
            public void onInputChanged(String text) {
                super.onInputChanged(text);
                // Any change away from the finished password drops the stored one.
                if (!TextUtils.equals(text, mPasswordContent)) {
                    mPasswordContent = "";
                }
            }

            // Only a completed entry is stored, and the confirm button requires it to be
            // non-empty.
            @Override
            public void onInputFinished(String text) {
                mPasswordContent = text;
            }
        });

        tv_pay_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    if (CheckUtils.isNotNull(mPasswordContent)) {
                        popWindow.dismiss();
                        //请求接口
                        mPresenter.getWithdrawal(mBankId);
                        mPasswordContent = "";
                        splitEditTextView.setText("");
                    } else {
                        showMsg("请输入交易密码");
                    }
                }
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    // Clearing both the input and the stored value means the next opening starts
                    // empty.
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                    popWindow.dismiss();
                }
            }
        });


        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this) - ViewUtils.dp2px(this, 60), ViewUtils.getHeight(this) / 3 + 50)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }

    /**
     * Runs on first load and again after a bind screen returns RESULT_OK. It caches the bean,
     * drops any typed password, and refreshes the balance, the rate and the account label.
     */
    @Override
    public void onReturnPayInfoccountListSuccess(AccountBean bean) {
        if (CheckUtils.isNotNull(bean.data)) {
            mAccountBean = bean;
            if (splitEditTextView != null) {
                splitEditTextView.setText("");
            }
            mPasswordContent = "";


            // The server balance, formatted to two decimals, replaces the value passed in at
            // launch.
            mTvBalance.setText(CheckUtils.getDecimalFormat(bean.data.userY, "0.00"));

            mTvProportion.setText(bean.data.value + "元/音值");

            if (CheckUtils.isNotNull(bean.data.value)) {
                // The rate has to be a numeric string, or Float.valueOf throws
                // NumberFormatException; if the value is missing, mProportion keeps its previous
                // value.
                mProportion = Float.valueOf(bean.data.value);
            }


            // Re-applying the current method updates the label and bank ID after a late reply or a
            // new binding; for example, bank picked before the reply shows empty until the reply
            // sets carNo and bankId.
            if (CheckUtils.isNotNull(mPayType)) {


                switch (mPayType) {
                    case "3":
                        if (CheckUtils.isNotNull(bean.data.userBankVo)) {
                            mBankId = bean.data.userBankVo.bankId;
                            mTvAccount.setText(bean.data.userBankVo.carNo);
                        }

                        break;

                    case "2":

                        //支付宝
                        if (CheckUtils.isNotNull(bean.data.userAliVo)) {
                            mBankId = "";
                            mTvAccount.setText(bean.data.userAliVo.aliNo);
                        }

                        break;

                    case "1":

                        //微信
                        if (CheckUtils.isNotNull(bean.data.userWechatVo)) {
                            mBankId = "";
                            mTvAccount.setText(bean.data.userWechatVo.wechatNo);
                        }

                        break;

                    default:
                        break;
                }
            }


        }
    }

    /**
     * The success dialog goes through a shared instance, so it is reset before building, and its
     * confirm button resets it again and closes this screen. An exception while building is
     * caught, and the screen then stays open with no dialog.
     */
    @Override
    public void onReturnWithdrawalSuccess(BaseStringBean bean) {

        if (CheckUtils.isNotNull(bean)) {

            try {
                MySuccessAlertDialog.getInstace().setDialogNull();
                MySuccessAlertDialog.getInstace().setContext(this)
                        .setTitle("操作成功").setMsg("预计三个工作日到账!")
                        .setCancelable(false)
                        .build(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (v.getId() == R.id.tv_pay_config) {
                                    MySuccessAlertDialog.getInstace().setDialogNull();
                                    finish();
                                }
                            }
                        });
            } catch (Exception ignored) {

            }


        }

    }

    /**
     * Visibility follows substring matches on paramValue; for example, "2,3" shows Alipay and bank
     * card and hides WeChat.
     */
    @Override
    public void onReturnWithdrawalType(WithdrawalTypeBean bean) {
        if (CheckUtils.isNotNull(bean.data)) {

            if (bean.data.paramValue.contains("3")) {
                mRbBlank.setVisibility(View.VISIBLE);
            } else {
                mRbBlank.setVisibility(View.GONE);
            }

            if (bean.data.paramValue.contains("2")) {
                //支付宝
                mRbAlipay.setVisibility(View.VISIBLE);
            } else {
                mRbAlipay.setVisibility(View.GONE);
            }

            if (bean.data.paramValue.contains("1")) {
                //微信
                mRbWechat.setVisibility(View.VISIBLE);
            } else {
                mRbWechat.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The confirm button opens the bind screen for the current method with request code 0; on
     * return, onActivityResult reloads the accounts.
     */
    private void showTipDialog(String msg) {
        DialogUitl.setDialog(this, msg, "温馨提示", "去绑定", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                if ("2".equals(mPayType)) {
                    Intent toMain = new Intent(VoiceWithdrawalActivity.this, BundAlipayActivity.class);
                    startActivityForResult(toMain, 0);
                } else if ("3".equals(mPayType)) {
                    Intent toMain = new Intent(VoiceWithdrawalActivity.this, AddNewBlankActivity.class);
                    startActivityForResult(toMain, 0);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK return reloads the account list.
        if (resultCode == RESULT_OK) {
            mPresenter.getPayInfoAccountList();
        }
    }

    @Override
    public String getNum() {
        // Trimmed, so an entry of spaces only counts as empty and triggers NumNull in onClick.
        return mEdNum.getText().toString().trim();
    }

    @Override
    public String getPayMethod() {
        return mPayType;
    }

    @Override
    public String getTradePwd() {
        return mPasswordContent;
    }

    @Override
    public void NumNull() {
        showMsg(getResources().getString(R.string.please_input_pitch_num));
    }

    @Override
    public void PayMethodNull() {
        showMsg(getResources().getString(R.string.please_input_select_account));
    }

    @Override
    public void inputRightNum() {
        showMsg("请输入10到9999之间的数量");
    }


}
