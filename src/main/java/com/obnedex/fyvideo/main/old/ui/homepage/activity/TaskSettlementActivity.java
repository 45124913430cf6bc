/*
 * Shows the task-settlement screen: three tab pages plus two totals loaded from the presenter,
 * with a one-key settle action. Settlement starts either from a tap on tv_one_key or from an
 * AdCompleteEvent of type "2" received over EventBus, and both call oneKeySettlement. When
 * settlement succeeds, a message is shown and the totals are fetched again, so the two text views
 * refresh. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyViewPagerAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementBean;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementContract;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.ExpiredFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.SettledFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.UnsettledTaskFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskSettlementPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @name 任务结算
 */
public class TaskSettlementActivity extends BaseMvpActivity<TaskSettlementContract.IView, TaskSettlementPresenter>
        implements TaskSettlementContract.IView {

    @BindView(R.id.tab_my_team)
    SlidingScaleTabLayout mSlidingScaleTabLayout;
    @BindView(R.id.vp_my_team)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_my_pag)
    TextView mTvPag;
    @BindView(R.id.tv_wjs)
    TextView mTvwjs;
    @BindView(R.id.tv_one_key)
    TextView mTvOneKey;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Labels in the same order as the fragments added in initView.
     */
    private final String[] mTitles = {
            "未结算",
            "已结算",
            "已过期"
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskSettlementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_settlement;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; without the unregister the default bus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        mFragments.add(UnsettledTaskFragment.newInstance());
        mFragments.add(SettledFragment.newInstance());
        mFragments.add(ExpiredFragment.newInstance());
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mViewPager.setOffscreenPageLimit(1);
        mSlidingScaleTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void requestServer() {
        mPresenter.getTaskSettlement();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvOneKey.setOnClickListener(this);
    }

    @Override
    protected TaskSettlementPresenter createPresenter() {
        return new TaskSettlementPresenter();
    }

    /**
     * Delivered on the main thread, so the presenter call and any view updates after it run there.
     * Events of any other type, such as the "3" posted by TaskCenterActivity, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdCompleteEvent(AdCompleteEvent event) {
        //一键结算
        if ("2".equals(event.getmType())) {
            mPresenter.oneKeySettlement();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_one_key:
                // Same call the type "2" event handler makes.
                mPresenter.oneKeySettlement();
                break;
        }
    }

    @Override
    public void onReturnTaskSettlementSuccess(TaskSettlementBean bean) {
        // balanceFee goes to mTvPag and sum to mTvwjs, each passed through
        // CheckUtils.getDecimalFormat before display.
        if (CheckUtils.isNotNull(bean)) {
            mTvPag.setText(CheckUtils.getDecimalFormat(bean.data.balanceFee));
            mTvwjs.setText(CheckUtils.getDecimalFormat(bean.data.sum));
        }
    }

    @Override
    public void onReturnoneKeySettlementSuccess(BaseStringBean bean) {
        // Re-runs getTaskSettlement so both totals show the amounts after settlement.
        if (CheckUtils.isNotNull(bean)) {
            showMsg("结算成功");
            mPresenter.getTaskSettlement();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
