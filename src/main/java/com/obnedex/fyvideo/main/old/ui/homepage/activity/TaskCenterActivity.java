/*
 * Shows the task-center screen: a header, four tab pages and three daily ad-task buttons whose
 * state comes from the presenter. Each daily button, and the top image, opens RewardVideoActivity
 * for a result under its own request code. onActivityResult maps that code back to a presenter
 * call: the buttons pass an advert type string, and the image first stores the returned ADID.
 * After an ad task is reported, the screen posts an AdCompleteEvent and asks for the daily-task
 * flags again, and onReturnNewDailyTaskSuccess repaints the three buttons from them. The right
 * header text opens TaskSettlementActivity.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyViewPagerAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.TaskCenterActBean;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskCenterActContract;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.HistoricalTaskFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.MyTaskFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.TaskCenterFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.TodayTaskFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskCenterActPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @name 任务中心
 */
public class TaskCenterActivity extends BaseMvpActivity<TaskCenterActContract.IView, TaskCenterActPresenter>
        implements TaskCenterActContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tab_my_task)
    SlidingScaleTabLayout mSlidingScaleTabLayout;
    @BindView(R.id.vp_my_task)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_task_center)
    ImageView mIvTaskCenter;
    @BindView(R.id.tv_daily_task)
    TextView mTvDailyTask;
    @BindView(R.id.task_state_one)
    TextView mTvDailyTaskOne;
    @BindView(R.id.task_state_two)
    TextView mTvDailyTaskTwo;
    @BindView(R.id.task_state_three)
    TextView mTvDailyTaskThree;

    /**
     * Filled once in initView; each position lines up with the title at the same index in mTitles,
     * since both go to the same adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, index-matched to the fragments added in initView.
     */
    private final String[] mTitles = {"我的任务", "今日任务", "任务中心", "历史任务"};

    private Boolean status = true;
    /**
     * Advert id taken from the ADID extra of a 1010 result; it stays null until such a result
     * arrives, and getAdvertId returns it.
     */
    private String mAdId;

    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        tv_middle.setText("任务中心");
        tv_right.setText("任务结算");
        mTvDailyTask.setText(Html.fromHtml("每日任务:观看三条广告"));
        tv_right.setTextColor(getResources().getColor(R.color.white));
        mFragments.add(MyTaskFragment.newInstance());
        mFragments.add(TodayTaskFragment.newInstance());
        mFragments.add(TaskCenterFragment.newInstance());
        mFragments.add(HistoricalTaskFragment.newInstance());
        // Swiping is turned off on the custom pager; the tab layout set up below is bound to this
        // same pager.
        mViewPager.setCanPageScroll(false);
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mSlidingScaleTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void requestServer() {
        // Loads the three daily-task flags; onReturnTaskAdSuccess calls the same method again to
        // refresh the buttons.
        mPresenter.getNewDailyTask();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        mIvTaskCenter.setOnClickListener(this);
        mTvDailyTaskOne.setOnClickListener(this);
        mTvDailyTaskTwo.setOnClickListener(this);
        mTvDailyTaskThree.setOnClickListener(this);
    }

    @Override
    protected TaskCenterActPresenter createPresenter() {
        return new TaskCenterActPresenter();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The request code records which control started the video: 1010 for the top image, and
        // 1011 to 1013 for the three daily-task buttons in order. onActivityResult relies on this
        // mapping.
        switch (v.getId()) {
            case R.id.iv_task_center:
                intent = new Intent(this, RewardVideoActivity.class);
                intent.putExtra("TYPE", "0");
                startActivityForResult(intent, 1010);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.task_state_one:
                intent = new Intent(this, RewardVideoActivity.class);
                intent.putExtra("TYPE", "0");
                startActivityForResult(intent, 1011);
                break;
            case R.id.task_state_two:
                intent = new Intent(this, RewardVideoActivity.class);
                intent.putExtra("TYPE", "0");
                startActivityForResult(intent, 1012);
                break;
            case R.id.task_state_three:
                intent = new Intent(this, RewardVideoActivity.class);
                intent.putExtra("TYPE", "0");
                startActivityForResult(intent, 1013);
                break;
            case R.id.tv_right:
                TaskSettlementActivity.launch(this);
                break;
        }
    }

    @Override
    public void onReturnTaskCensusSuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Posted with type "3"; TaskSettlementActivity's subscriber acts only on "2", so that
            // screen ignores this event.
            EventBus.getDefault().post(new AdCompleteEvent("3"));
        }
    }

    @Override
    public void onReturnDailyTaskSuccess(TaskCenterActBean bean) {

    }

    @Override
    public void onReturnTaskAdSuccess(BaseStringBean bean) {
        // After a daily ad task is reported, posts the event and re-fetches the flags so the
        // finished button switches to its completed look.
        if (CheckUtils.isNotNull(bean)) {
            EventBus.getDefault().post(new AdCompleteEvent("3"));
            //更新
            mPresenter.getNewDailyTask();
        }
    }

    @Override
    public void onReturnNewDailyTaskSuccess(TaskCenterActBean bean) {
        // Each flag is handled on its own: "1" marks that button completed with the bg_complete
        // image and makes it unclickable. Any other value, including null, shows the to-do text
        // and the task_complete image. Example: adOne "1", adTwo "0" and adThree null leave only
        // the first button completed.
        if (CheckUtils.isNotNull(bean)) {
            if ("1".equals(bean.data.adOne)) {
                mTvDailyTaskOne.setText("已完成");
                mTvDailyTaskOne.setBackgroundResource(R.mipmap.bg_complete);
                mTvDailyTaskOne.setClickable(false);
            } else {
                mTvDailyTaskOne.setText("去完成");
                mTvDailyTaskOne.setBackgroundResource(R.mipmap.task_complete);
            }
            if ("1".equals(bean.data.adTwo)) {
                mTvDailyTaskTwo.setText("已完成");
                mTvDailyTaskTwo.setBackgroundResource(R.mipmap.bg_complete);
                mTvDailyTaskTwo.setClickable(false);
            } else {
                mTvDailyTaskTwo.setText("去完成");
                mTvDailyTaskTwo.setBackgroundResource(R.mipmap.task_complete);
            }
            if ("1".equals(bean.data.adThree)) {
                mTvDailyTaskThree.setText("已完成");
                mTvDailyTaskThree.setBackgroundResource(R.mipmap.bg_complete);
                mTvDailyTaskThree.setClickable(false);
            } else {
                mTvDailyTaskThree.setText("去完成");
                mTvDailyTaskThree.setBackgroundResource(R.mipmap.task_complete);
            }
        }
    }

    /**
     * Returns the id stored from the last 1010 result, or null if none has come back yet.
     */
    @Override
    public String getAdvertId() {
        return mAdId;
    }

    @Override
    public String getTimeLong() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored even when the codes match, and each branch also
        // requires result code 1099.
        if (data != null) {
            if (requestCode == 1010 && resultCode == 1099) {
                mAdId = data.getStringExtra("ADID");
                // mAdId is assigned first, so getAdvertId already returns the new id while
                // getTaskCensus runs.
                mPresenter.getTaskCensus();
            } else if (requestCode == 1011 && resultCode == 1099) {
                // Example: tapping task_state_two starts the video with 1012, and a 1099 result
                // with data then reaches the PLATFORM_ADVERT call.
                mPresenter.getTaskAd("PEGASUS_ADVERT");
            } else if (requestCode == 1012 && resultCode == 1099) {
                mPresenter.getTaskAd("PLATFORM_ADVERT");
            } else if (requestCode == 1013 && resultCode == 1099) {
                mPresenter.getTaskAd("BAMBOO_SLIPS_ADVERT");
            }
        }
    }
}
