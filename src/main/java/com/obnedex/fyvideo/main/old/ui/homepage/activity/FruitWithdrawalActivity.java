/*
 * Runs a screen that converts an entered count into a cash withdrawal to a bank card, WeChat or
 * Alipay account. initView builds the password popup, and requestServer asks the presenter for the
 * enabled methods and the bound accounts. The two matching callbacks choose which radio buttons
 * show and fill in the balance, rate, tips and account text. Radio choices set mPayType and
 * mBankId, the amount field updates the converted total as the user types, and the commit button
 * checks the form before opening the popup. Confirming a six-character password sends the
 * withdrawal; success shows a dialog whose button posts a WithdrawalEvent and finishes the screen.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.annotation.SuppressLint;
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
import com.obnedex.fyvideo.main.old.listener.WithdrawalEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PAGWithdrawalContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.PAGWithdrawalPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AddNewBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundAlipayActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.MySuccessAlertDialog;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

import org.greenrobot.eventbus.EventBus;

public class FruitWithdrawalActivity extends BaseMvpActivity<PAGWithdrawalContract.IView, PAGWithdrawalPresenter> implements PAGWithdrawalContract.IView {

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
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Method code, empty until a radio button is checked. Commit stops while it is empty, and the
     * account callback and showTipDialog branch on it.
     */
    private String mPayType = "";
    /**
     * Trade password from the popup. It is reset after each confirm, after each cancel and on each
     * account refresh, so an old entry is never reused.
     */
    private String mPasswordContent = "";
    /**
     * Last account list from the server. It stays null until a response with non-null data
     * arrives, and the radio listener and the commit checks both read it.
     */
    private AccountBean mAccountBean = null;
    /**
     * Money per unit, parsed from the server's value field. While it is 0 the amount watcher
     * leaves the converted total untouched.
     */
    private float mProportion;
    /**
     * Bank id passed with the withdrawal request. Only the bank-card choice sets it; WeChat and
     * Alipay clear it, and a bank-card commit is blocked while it is empty.
     */
    private String mBankId = "";

    /**
     * Starts the screen with a plain intent and no extras; all data comes from the server
     * requests.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FruitWithdrawalActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fruit_withdrawal_view;
    }

    @Override
    protected void initView() {
        tv_middle.setText("平安果提现");

        // Passes the bounds 1 and 999999 to InputFilterMinMax for the amount field. The watcher
        // below parses this text with Integer.parseInt.
        mEdNum.setFilters(new InputFilter[]{new InputFilterMinMax(1, 999999)});

        // The popup is built once here and reused by every commit, so popWindow and
        // splitEditTextView exist before any commit click.
        showSelectPopupWindow();
    }

    @Override
    protected void requestServer() {
        // Asks for the enabled withdrawal methods and the bound accounts. The display for each is
        // filled in by the matching IView callback below.
        mPresenter.getWithdrawalType();
        mPresenter.getPayInfoAccountList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // Bank card, WeChat and Alipay each set mPayType and the account text.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before the account list loads, mAccountBean is null and each branch only clears
                // the account text. The user need not pick again afterwards, because the account
                // callback refills the text for the current mPayType.
                switch (checkedId) {
                    case R.id.rb_blank:
                        mPayType = "3";
                        //设置银行卡
                        if (mAccountBean == null) {
                            mTvAccount.setText("");
                        } else if (CheckUtils.isNotNull(mAccountBean.data.userBankVo)) {
                            // Commit checks this id, not the shown card number, when the bank-card
                            // method is chosen.
                            mBankId = mAccountBean.data.userBankVo.bankId;
                            mTvAccount.setText(mAccountBean.data.userBankVo.carNo);
                        } else {
                            mTvAccount.setText("");
                            showMsg("您暂未绑定银行卡号");
                        }
                        break;
                    case R.id.rb_wechat:
                        mPayType = "1";
                        // Drops any bank id left from an earlier bank-card choice, so it is not
                        // sent with a WeChat withdrawal.
                        mBankId = "";
                        if (mAccountBean != null && CheckUtils.isNotNull(mAccountBean.data.userWechatVo)) {
                            mTvAccount.setText(mAccountBean.data.userWechatVo.wechatNo);
                        } else {
                            mTvAccount.setText("");
                        }
                        break;
                    case R.id.rb_alipay:
                        mPayType = "2";
                        mBankId = "";
                        //设置支付宝
                        if (mAccountBean == null) {
                            mTvAccount.setText("");
                        } else if (CheckUtils.isNotNull(mAccountBean.data.userAliVo)) {
                            mTvAccount.setText(mAccountBean.data.userAliVo.aliNo);
                        } else {
                            mTvAccount.setText("");
                            showMsg("您暂未绑定支付宝账号");
                        }
                        break;
                }
            }
        });
        mEdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // The text is parsed as an int, so this relies on the field holding digits
                    // only.
                    final int mInputNum = Integer.parseInt(s.toString());

                    // Skips the conversion while no rate is known; the previous converted text
                    // then stays as it was.
                    if (mInputNum > 0 && mProportion > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Multiplies the amount by the rate as decimal strings. With 100
                                // entered and a rate of 0.5, the shown value is the product 50.
                                String s = Arith.mul("" + mInputNum, "" + mProportion);
                                mTvArrNum.setText(s);
                            }
                        });
                    }
                } else {
                    // An empty field clears the converted total.
                    mTvArrNum.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected PAGWithdrawalPresenter createPresenter() {
        return new PAGWithdrawalPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit//提交
                    :
                if (CheckUtils.isNull(getNum())) {//输入数量不能为空
                    NumNull();
                    return;
                }

                if (CheckUtils.isNull(mPayType)) {
                    showMsg("请选择提现方式");
                    return;
                }

                // WeChat ("1") has no bound-account check here and goes straight to the password
                // popup.
                if ("3".equals(mPayType)) {
                    if (CheckUtils.isNull(mBankId)) {
                        showTipDialog("您暂未绑定银行卡账号");
                        return;
                    }
                } else if ("2".equals(mPayType)) {
                    if (mAccountBean == null || CheckUtils.isNull(mAccountBean.data.userAliVo)) {
                        showTipDialog("您暂未绑定支付宝账号");
                        return;
                    }
                }

                // Only opens the password popup; the request itself is sent from the popup's
                // confirm button.
                popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

                break;
            default:
                break;
        }
    }

    /**
     * The password popup, its inflated layout and its six-cell input are each set once in
     * showSelectPopupWindow and then reused.
     */
    private CustomPopupWindow popWindow;

    private View contentView;

    private SplitEditTextView splitEditTextView;

    /**
     * 支付弹出框
     */
    private void showSelectPopupWindow() {
        // Inflated with a null parent, so the popup builder below gives the size explicitly.
        contentView = LayoutInflater.from(this).inflate(R.layout.input_pay_password, null);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_pay_config = contentView.findViewById(R.id.tv_pay_config);

        splitEditTextView = contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                // Stores the code only once input is finished. The confirm button then requires it
                // to be exactly six characters long.
                mPasswordContent = content;
            }

            @Override
            public void onInputChanged(String content) {
                super.onInputChanged(content);
            }
        });
        tv_pay_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    if (CheckUtils.isNotNull(mPasswordContent) && mPasswordContent.length() == 6) {
                        popWindow.dismiss();
                        // Sends the request with the selected bank id. The password view and
                        // mPasswordContent are reset right after, so the next opening starts
                        // empty.
                        mPresenter.getWithdrawal(mBankId);
                        splitEditTextView.setText("");
                        mPasswordContent = "";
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
                    // Cancel throws away the typed code as well as closing the popup.
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                    popWindow.dismiss();
                }
            }
        });

        // Width is the screen width minus 60dp, and height is a third of the screen height plus
        // 50. On a 1080×1920 screen where dp2px gives 180, the popup is 900 by 690.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                //弹出popwindow时，背景是否变暗
                .enableBackgroundDark(false)
                //popwindow的宽高
                .size(ViewUtils.getWidth(this) - ViewUtils.dp2px(this, 60), ViewUtils.getHeight(this) / 3+50)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popWindowStyle)

                .create();
    }

    @Override
    public void onReturnPayInfoAccountListSuccess(AccountBean accountBean) {
        // A response without data is ignored, leaving the earlier account, balance and rate in
        // place.
        if (CheckUtils.isNotNull(accountBean.data)) {
            mAccountBean = accountBean;
            // Any half-typed password is dropped whenever account data refreshes, for example
            // after returning from a binding screen.
            if (splitEditTextView != null) {
                splitEditTextView.setText("");
            }
            mPasswordContent = "";
            mTvBalance.setText(CheckUtils.getDecimalFormat(accountBean.data.userGz));
            mTvProportion.setText(accountBean.data.value + "元/平安果");
            // The rate label above is set even when value is null, but mProportion changes only
            // when a value is present. Float.valueOf throws on text that is not numeric.
            if (CheckUtils.isNotNull(accountBean.data.value)) {
                mProportion = Float.valueOf(accountBean.data.value);
            }
            mTvTips.setText(accountBean.data.gzCashTips);
            // Refills the account for a method chosen before this data arrived, such as after
            // binding a new card. Nothing changes when no method has been picked yet.
            if (CheckUtils.isNotNull(mPayType)) {
                switch (mPayType) {
                    case "1":
                        if (CheckUtils.isNotNull(accountBean.data.userWechatVo)) {
                            mBankId = "";
                            mTvAccount.setText(accountBean.data.userWechatVo.wechatNo);
                        }
                        break;
                    case "2":
                        if (CheckUtils.isNotNull(accountBean.data.userAliVo)) {
                            mBankId = "";
                            mTvAccount.setText(accountBean.data.userAliVo.aliNo);
                        }
                        break;
                    case "3":
                        if (CheckUtils.isNotNull(accountBean.data.userBankVo)) {
                            mBankId = accountBean.data.userBankVo.bankId;
                            mTvAccount.setText(accountBean.data.userBankVo.carNo);
                        }
                        break;
                }
            }
        }
    }


    private void showTipDialog(String tip) {
        DialogUitl.setDialog(this, tip, "温馨提示", "去绑定", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                // Opens the binding screen for the current method; WeChat has no target here. Both
                // use request code 0, and onActivityResult reloads the accounts.
                if ("2".equals(mPayType)) {
                    Intent go_bund = new Intent(FruitWithdrawalActivity.this, BundAlipayActivity.class);
                    startActivityForResult(go_bund, 0);
                } else if ("3".equals(mPayType)) {
                    Intent go_bund = new Intent(FruitWithdrawalActivity.this, AddNewBlankActivity.class);
                    startActivityForResult(go_bund, 0);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK reloads the account list, whatever the request code.
        if (resultCode == RESULT_OK) {
            mPresenter.getPayInfoAccountList();
        }
    }


    /**
     * 返回提现状态
     *
     * @param baseStringBean
     */
    @Override
    public void onReturnWithdrawalSuccess(BaseStringBean baseStringBean) {
        // Builds the success dialog; an exception thrown while building it is caught and nothing
        // else happens.
        if (CheckUtils.isNotNull(baseStringBean)) {

            try {
                // Resets the shared singleton dialog before it is configured for this screen.
                MySuccessAlertDialog.getInstace().setDialogNull();
                MySuccessAlertDialog.getInstace().setContext(this).setTitle("操作成功")
                        .setMsg("预计三个工作日到账!")
                        .setCancelable(false)
                        .build(new View.OnClickListener() {
                            @SuppressLint("NonConstantResourceId")
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_pay_config:
                                        MySuccessAlertDialog.getInstace().setDialogNull();
                                        // Only the tv_pay_config button reacts. It clears the
                                        // dialog, posts WithdrawalEvent(true) on the default
                                        // EventBus and then finishes.
                                        EventBus.getDefault().post(new WithdrawalEvent(true));
                                        finish();
                                        break;
                                }
                            }
                        });
            } catch (Exception ee) {

            }


        }
    }

    /**
     * 返回提现方式：3银行卡 1微信 2支付宝
     *
     * @param withdrawalTypes
     */
    @Override
    public void onReturnWithdrawalType(WithdrawalTypeBean withdrawalTypes) {
        // Each method's button is shown only when its code appears in paramValue as a substring.
        // With "1,3", WeChat and bank card show and Alipay is hidden.
        if (CheckUtils.isNotNull(withdrawalTypes.data)) {
            //显示哪一个
            if (withdrawalTypes.data.paramValue.contains("3")) {
                mRbBlank.setVisibility(View.VISIBLE);
            } else {
                mRbBlank.setVisibility(View.GONE);
            }

            if (withdrawalTypes.data.paramValue.contains("2")) {
                mRbAlipay.setVisibility(View.VISIBLE);
            } else {
                mRbAlipay.setVisibility(View.GONE);
            }

            // WeChat is shown here when its code is present.
            if (withdrawalTypes.data.paramValue.contains("1")) {
                mRbWechat.setVisibility(View.VISIBLE);
            } else {
                mRbWechat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getNum() {
        return mEdNum.getText().toString().trim();
    }

    @Override
    public String getPayMethod() {
        // Along with getNum and getTradePwd, gives the contract the current form state.
        return mPayType;
    }

    @Override
    public String getTradePwd() {
        return mPasswordContent;
    }

    @Override
    public void NumNull() {
        showMsg(getResources().getString(R.string.please_input_fruit_num));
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
