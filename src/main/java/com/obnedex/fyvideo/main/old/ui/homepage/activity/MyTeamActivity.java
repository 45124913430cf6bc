/*
 * Shows the signed-in user's team page: a header with avatar, name and team count, above three
 * tabbed pages of MyTeamFragment. initView resets the app bar, builds the three fragments and
 * wires them to the pager and the tab strip. requestServer asks the presenter for the header data,
 * which comes back through onReturnSubInfoSuccess. That callback also stores mUserId, which a
 * later avatar tap reads, so the header and the avatar click share that field.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyViewPagerAdapter;
import com.obnedex.fyvideo.main.old.base.BaseAppCompatActivity;
import com.obnedex.fyvideo.main.old.bean.MyTeamListBean;
import com.obnedex.fyvideo.main.old.bean.SubInfoBean;
import com.obnedex.fyvideo.main.old.dialog.TeamRecordDialogFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyTeamContract;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.MyTeamFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyTeamPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of MyTeamContract: the presenter made in createPresenter reports results back
 * through the onReturn callbacks below.
 */
public class MyTeamActivity extends BaseAppCompatActivity<MyTeamContract.IView, MyTeamPresenter> implements MyTeamContract.IView {
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.ll_top)
    LinearLayout mRlTeamTop;
    @BindView(R.id.tablayout)
    SlidingScaleTabLayout mSlidingScaleTabLayout;
    @BindView(R.id.tv_my_recommender)
    TextView mTvName;
    @BindView(R.id.tv_team_person_number)
    TextView mTvPersonNum;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    /**
     * Passes no extras, because the page fetches all of its data itself once it opens.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyTeamActivity.class));
    }

    /**
     * Pages in tab order; index i must line up with mTitles[i].
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * One title for each fragment in mFragments, in the same order: all members, real-name
     * members, members without a real name.
     */
    private final String[] mTitles = {"全部队员", "实名队员", "未实名队员"};

    /**
     * Starts empty and is set only when the header data arrives, so an avatar tap before then
     * forwards this empty string.
     */
    private String mUserId = "";

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected void initView() {
        tv_middle.setText("我的团队");
        // Puts the collapsing header back at its expanded position before the pages are built.
        coordinatorLayoutBackTop();
        // The arguments "0", "1" and "2" pair with the three titles by position, so adding a tab
        // means adding both a fragment and a title.
        mFragments.add(MyTeamFragment.newInstance("0"));
        mFragments.add(MyTeamFragment.newInstance("1"));
        mFragments.add(MyTeamFragment.newInstance("2"));
        // Both lists go to the adapter, so keep them the same length and order; page i then shows
        // title i.
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // Keeps one page alive on each side of the current one; from the middle tab, all three
        // fragments stay alive.
        mViewPager.setOffscreenPageLimit(1);
        // Has to come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        mSlidingScaleTabLayout.setViewPager(mViewPager);
    }

    //将AppBarLayout的滚动偏移重置为0
    private void coordinatorLayoutBackTop() {
        // The cast assumes the app bar's direct parent is a CoordinatorLayout; any other parent
        // throws ClassCastException here.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // A null behavior or one of another type skips the reset, leaving the header where it is.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            // Writes only when the offset is non-zero; for example, an offset of -120 after
            // scrolling becomes 0.
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    protected void requestServer() {
        // The result does not come back here: it arrives in onReturnSubInfoSuccess.
        mPresenter.getSubInfo();
    }

    @Override
    protected void setListener() {
        // All three views share onClick below, which tells them apart by view id.
        ll_back.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mRlTeamTop.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    /**
     * This screen has no paging or type filter, so it returns null for these three contract
     * getters.
     */
    @Override
    public String getPageNum() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_head:
                // Uses whatever id the last header response stored.
                RouteUtil.forwardUserHome(mUserId);
                break;
            case R.id.ll_top:
                // Each tap builds a new dialog and shows it under a fixed tag.
                TeamRecordDialogFragment mFragment = new TeamRecordDialogFragment();
                mFragment.show(getSupportFragmentManager(), "TeamRecordDialogFragment");
                break;
        }
    }

    /**
     * Team-list results are not used by this activity.
     */
    @Override
    public void onReturnMyTeamListSuccess(MyTeamListBean bean) {

    }

    @Override
    public void onReturnSubInfoSuccess(SubInfoBean bean) {
        // A null bean leaves the header and mUserId as they were.
        if (CheckUtils.isNotNull(bean)) {
            mTvPersonNum.setText(bean.data.teamCount);
            GlideUtils.loadHeadImage(this, bean.data.avatar, mIvHead);
            mTvName.setText(bean.data.nickName);
            // Saved for the avatar click in onClick.
            mUserId = bean.data.userId;
        }
    }
}
