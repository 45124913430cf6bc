/*
 * Shows the user's wallet: three balances, plus buttons that open record, exchange, recharge,
 * withdrawal and help screens. Balances are reloaded in onResume on every return to this page, not
 * in requestServer. The presenter answers through onReturnMyWalletInfoSuccess, which stores the
 * response in mBean and fills the three balance texts. onClick reads mBean for the lucky-money,
 * pitch and withdrawal targets; until the first response arrives, taps on those three do nothing.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyWalletContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyWalletInfoPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

/**
 * Acts as the view of MyWalletContract, with MyWalletInfoPresenter as its presenter.
 */
public class MyWalletActivity extends BaseMvpActivity<MyWalletContract.IView,MyWalletInfoPresenter> implements
        MyWalletContract.IView {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_my_fruit)
    LinearLayout mLlMyFruit;
    @BindView(R.id.ll_my_pitch)
    LinearLayout mLlMyPitch;
    @BindView(R.id.ll_my_lucky_money)
    LinearLayout mMyLuckyMoney;
    @BindView(R.id.rl_gift_record)
    RelativeLayout mRlGiftRecord;
    @BindView(R.id.rl_red_picket_record)
    RelativeLayout mRlRedPicketRecord;
    @BindView(R.id.tv_first_exchange)
    TextView mTvFirstExchange;
    @BindView(R.id.tv_fruit_recharge)
    TextView mTvFruitRecharge;
    @BindView(R.id.tv_my_lucky_money)
    TextView mTvLuckyMoney;
    @BindView(R.id.tv_my_fruit)
    TextView mTvMyFruit;
    @BindView(R.id.tv_my_pitch)
    TextView mTvMyPitch;
    @BindView(R.id.tv_pitch_exchange)
    TextView mTvPitchExchange;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_withdrawal)
    TextView mTvWithdrawal;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    /**
     * Passes no extras; the balances are fetched when the page resumes.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }


    /**
     * Null until the first non-null response. It is replaced by each later one and read by onClick
     * to pass balances to other screens.
     */
    private MyWalletBean mBean = null;


    @Override
    protected MyWalletInfoPresenter createPresenter() {
        return new MyWalletInfoPresenter();
    }

    /**
     * Left empty because onResume does the loading, and onResume also runs when the user comes
     * back from any screen opened here.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        tv_middle.setText("我的钱包");
        // The right-hand title button is shown only on this page, as the entry to the
        // common-problems screen handled under tv_right in onClick.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        mTvRight.setText("常见问题");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again after every return, so balances changed on another
        // screen are shown again.
        mPresenter.getMyWalletInfo();
    }

    @Override
    protected void setListener() {
        // Each of these twelve views has a matching case in onClick; a view left out here would
        // never reach it.
        ll_back.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mRlGiftRecord.setOnClickListener(this);
        mRlRedPicketRecord.setOnClickListener(this);
        mLlMyFruit.setOnClickListener(this);
        mMyLuckyMoney.setOnClickListener(this);
        mLlMyPitch.setOnClickListener(this);
        mTvWithdrawal.setOnClickListener(this);
        mTvFirstExchange.setOnClickListener(this);
        mTvPitchExchange.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvFruitRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_gift_record:
                GiftRecordActivity.launch(this);
                break;
            case R.id.rl_red_picket_record:
                RedPicketRecordActivity.launch(this);
                break;
            case R.id.ll_my_fruit:
                FruitWithdrawalDetailsActivity.launch(this);
                break;
            case R.id.ll_my_lucky_money:
                // Any exception thrown while launching is printed, and the tap then has no effect.
                try {
                    // Before the first wallet response, mBean is null and the tap is ignored.
                    if (mBean != null && mBean.data != null) {
                        // Appending "" turns fBalance into its string form whatever its type, and
                        // that string is what the next screen receives.
                        MyLuckyMoneyActivity.launch(this, 1, mBean.data.fBalance + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_my_pitch:
                if (mBean != null && mBean.data != null) {
                    // Uses the same guard and string conversion as the lucky-money case, here with
                    // yBalance.
                    MyPitchActivity.launch(this, mBean.data.yBalance + "");
                }
                break;
            case R.id.tv_withdrawal:
                if (mBean != null && mBean.data != null) {
                    // Unlike the pitch case, yBalance is passed as it is, without the string
                    // conversion.
                    VoiceWithdrawalActivity.launch(this, mBean.data.yBalance);
                }
                break;
            case R.id.tv_first_exchange:
                FruitExchangeActivity.launch(this);
                break;
            case R.id.tv_pitch_exchange:
                PitchexchangeActivity.launch(this);
                break;
            case R.id.tv_recharge:
                FukCoinPayActivity.launch(this);
                break;
            case R.id.tv_fruit_recharge:
                FruitWithdrawalActivity.launch(this);
                break;

            case R.id.tv_right:
                CommonProblemActivity.launch(this);
                break;
        }
    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {

        // A null bean keeps the previous mBean and the values already shown.
        if (CheckUtils.isNotNull(bean)) {
            // Stored before the texts are set, so clicks from here on use this response.
            mBean = bean;
            mTvLuckyMoney.setText(bean.data.fBalance);
            mTvMyPitch.setText(bean.data.yBalance);
            // Only the gBalance value goes through CheckUtils.getDecimalFormat; the other two
            // balances are shown unchanged.
            mTvMyFruit.setText(CheckUtils.getDecimalFormat(bean.data.gBalance) + "");
        }
    }
}
