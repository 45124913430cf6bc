/*
 * Connects TaskCenterActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any root it is given. unbind drops every reference, including the binding's own
 * target, so it may run only once.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches the decor view, so the activity's content must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's required form, which throws if an id is absent or its view is
   * not of the stated class. The quoted field name appears in that error.
   */
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mSlidingScaleTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_task, "field 'mSlidingScaleTabLayout'", SlidingScaleTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_task, "field 'mViewPager'", CustomViewPager.class);
    target.mIvTaskCenter = Utils.findRequiredViewAsType(source, R.id.iv_task_center, "field 'mIvTaskCenter'", ImageView.class);
    target.mTvDailyTask = Utils.findRequiredViewAsType(source, R.id.tv_daily_task, "field 'mTvDailyTask'", TextView.class);
    target.mTvDailyTaskOne = Utils.findRequiredViewAsType(source, R.id.task_state_one, "field 'mTvDailyTaskOne'", TextView.class);
    target.mTvDailyTaskTwo = Utils.findRequiredViewAsType(source, R.id.task_state_two, "field 'mTvDailyTaskTwo'", TextView.class);
    target.mTvDailyTaskThree = Utils.findRequiredViewAsType(source, R.id.task_state_three, "field 'mTvDailyTaskThree'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.tv_right = null;
    target.mSlidingScaleTabLayout = null;
    target.mViewPager = null;
    target.mIvTaskCenter = null;
    target.mTvDailyTask = null;
    target.mTvDailyTaskOne = null;
    target.mTvDailyTaskTwo = null;
    target.mTvDailyTaskThree = null;
  }
}
