/*
 * Wallet screen wired through the MVP base. createPresenter supplies the presenter, and initView
 * binds three labels. requestServer asks the presenter for wallet info, and the presenter answers
 * through onReturnMyWalletInfoSuccess, which fills the labels. Tapping the back area finishes the
 * screen.
 */
package com.obnedex.fyvideo.main.activity;

import android.view.View;
import android.widget.TextView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyWalletContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyWalletInfoPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

/**
 * Route /main/MyProfitActivity: the user's earnings as the wallet holds them (GET_WALLE_INFO):
 * fruits, F-coins and voice value.
 */
public class MyProfitActivity extends BaseMvpActivity<MyWalletContract.IView, MyWalletInfoPresenter>
        implements MyWalletContract.IView {

    /**
     * Bound in initView and written only in onReturnMyWalletInfoSuccess, so the views must be
     * bound before that callback arrives.
     */
    private TextView mTvFruit;
    private TextView mTvCoin;
    private TextView mTvVoice;

    @Override
    protected MyWalletInfoPresenter createPresenter() {
        return new MyWalletInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_middle)).setText("我的收益");
        mTvFruit = (TextView) findViewById(R.id.tv_profit_fruit);
        mTvCoin = (TextView) findViewById(R.id.tv_profit_coin);
        mTvVoice = (TextView) findViewById(R.id.tv_profit_voice);
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener; onClick tells the views apart by id.
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
        mPresenter.getMyWalletInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {
        // A null bean or missing data leaves the labels as they were. Only gBalance goes through
        // CheckUtils.getDecimalFormat; the other two balances are concatenated as they arrive.
        if (CheckUtils.isNotNull(bean) && bean.data != null) {
            mTvFruit.setText("果实：" + CheckUtils.getDecimalFormat(bean.data.gBalance));
            mTvCoin.setText("F币：" + bean.data.fBalance);
            mTvVoice.setText("音浪：" + bean.data.yBalance);
        }
    }
}
