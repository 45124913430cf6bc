/*
 * Shows the user's fruit balance above a two-tab pager of fruit details and price rules. initView
 * sets the title, starts the account fetch, resets the app bar to its expanded offset and
 * registers with EventBus. A successful fetch builds the tab fragments once, guarded by isShow,
 * and writes the total and formatted balance. A successful WithdrawalEvent refetches the account
 * and reloads the details fragment. Registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyViewPagerAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;
import com.obnedex.fyvideo.main.old.listener.WithdrawalEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitWithdrawalContract;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.FruitRuleFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.FruitWithdrawalDetailsFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FruitWithdrawalPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 果实提现明细页面
 **/
public class FruitWithdrawalDetailsActivity extends BaseMvpActivity<FruitWithdrawalContract.IView, FruitWithdrawalPresenter> implements FruitWithdrawalContract.IView {

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mCustomViewPager)
    CustomViewPager mCustomViewPager;
    @BindView(R.id.mCurrentPAGNumber)
    TextView mCurrentPAGNumber;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_back)
    LinearLayout mll_back;
    @BindView(R.id.tv_middle)
    TextView mTVmiddle;
    @BindView(R.id.tv_Withdraw)
    TextView mTVWithdraw;
    @BindView(R.id.mPingAnFruitTotal)
    TextView mPingAnFruitTotal;
    @BindView(R.id.mSlidingScaleTabLayout)
    SlidingScaleTabLayout mSlidingScaleTabLayout    ;
    /**
     * Fragments and titles are appended in matching order, so tab i shows fragment i under title
     * i; both lists grow only inside the isShow branch.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab pages are built only while this is true. The withdrawal event clears it once the tabs
     * exist, so later refreshes update the balance without appending a second set of titles and fragments.
     */
    public boolean isShow = true;
    List<String> mTitles = new ArrayList<>();

    /**
     * Stays null until the first successful load with data; the withdrawal event uses it both to
     * decide whether tabs exist and to reload the list.
     */
    private FruitWithdrawalDetailsFragment mFruitWithdrawalDetailsFragment;

    /**
     * Starts the page with no extras, because it fetches everything it shows.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, FruitWithdrawalDetailsActivity.class));
    }

    @Override
    protected void initView() {
        mTVmiddle.setText("我的果子");
        initFruitWithdrawalDetails();
        coordinatorLayoutBackTop();
        // Paired with unregister in onDestroy, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);  //订阅事件（订阅者）
    }

    /**
     * Runs on the main thread because it writes to views. Events whose isSuccess is false are
     * ignored, and any exception during the refresh is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WithdrawalEvent(WithdrawalEvent withdrawalEvent){
        if (withdrawalEvent.isSuccess){
            try {
                // Cleared before the refetch only when the tabs already exist, so the success
                // callback builds them only if an earlier load never did.
                isShow = mFruitWithdrawalDetailsFragment == null;
                initFruitWithdrawalDetails();
                if (mFruitWithdrawalDetailsFragment != null){
                    mFruitWithdrawalDetailsFragment.reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the behavior's offset back to zero, which puts the app bar at its expanded position.
     * Nothing changes when no AppBarLayout.Behavior is attached.
     */
    private void coordinatorLayoutBackTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior baseBehavior = (AppBarLayout.Behavior) behavior;
            if (baseBehavior.getTopAndBottomOffset() != 0) {
                baseBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Sends an empty parameter map. Success needs the string errCode "200"; any other code, or a
     * transport failure, passes the message to showMsg instead of the success handler.
     */
    public void initFruitWithdrawalDetails() {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.getGzAcctInfo, params, PriceFruitWithdrawalDetailsBean.class, new ICallBack<PriceFruitWithdrawalDetailsBean>() {
            @Override
            public void onSuccess(PriceFruitWithdrawalDetailsBean data) {
                if ("200".equals(data.errCode)){
                    initFruitWithdrawalDetailsSuccess(data);
                }else {
                    showMsg(data.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    protected void setListener() {
        mll_back.setOnClickListener(this);
        mTVWithdraw.setOnClickListener(this);
    }

    /**
     * Empty, because the account fetch is started from initView and from the withdrawal event.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    protected FruitWithdrawalPresenter createPresenter() {
        return new FruitWithdrawalPresenter();
    }

    @Override
    public void onClick(View v) {
        // The back row closes this page, and the withdraw text opens FruitWithdrawalActivity;
        // other ids do nothing.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_Withdraw:
                FruitWithdrawalActivity.launch(this);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void PriceFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsListBean bean) {

    }

    /**
     * On the first load, isShow is true and data is present, so two tabs are built and mTitles
     * becomes ["果子明细", "价格规则"]. After a withdrawal event clears isShow, a later call skips the
     * branch and only refreshes the balance.
     */
    @Override
    public void initFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsBean bean) {
        try {
            if (isShow){
                if (bean.data != null){
                    mFruitWithdrawalDetailsFragment = FruitWithdrawalDetailsFragment.newInstance();
                    mTitles.add("果子明细");
                    mFragments.add(mFruitWithdrawalDetailsFragment);
                    mTitles.add("价格规则");
                    mFragments.add(FruitRuleFragment.newInstance());
                    mCustomViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles.toArray(new String[mTitles.size()])));
                    // With two pages, a limit of 1 keeps the hidden tab's fragment alive while the
                    // other one is shown.
                    mCustomViewPager.setOffscreenPageLimit(1);
                    mSlidingScaleTabLayout.setViewPager(mCustomViewPager);
                    // The total is written only when the tabs are built, so it is not refreshed by
                    // later withdrawal events.
                    mPingAnFruitTotal.setText(bean.data.totalPrice);
                }
            }
            // Runs on every successful response, outside the isShow branch, so the balance updates
            // after each withdrawal.
            mCurrentPAGNumber.setText(CheckUtils.getDecimalFormat(bean.data.balance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void PingAnFruitWithdrawalSuccess() {

    }

    @Override
    public void FruitWithdrawalDetailsSuccess(MyLuckMoneyBean info) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fruit_withdrawal_details;
    }

    /**
     * The three getters below return null, because this page supplies no account type or paging
     * values.
     */
    @Override
    public String getAcctType() {
        return null;
    }

    @Override
    public String getPageNum() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Calls super first and then unregisters, so the subscriber stays registered until
        // teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
