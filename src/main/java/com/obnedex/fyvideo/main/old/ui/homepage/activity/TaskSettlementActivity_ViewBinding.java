/*
 * Binds TaskSettlementActivity's six view fields to its layout and nulls them in unbind. Lookups
 * go through the decor view unless a root view is passed in.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

public class TaskSettlementActivity_ViewBinding implements Unbinder {
  private TaskSettlementActivity target;

  public TaskSettlementActivity_ViewBinding(TaskSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view's class differs, naming the field
   * in the message.
   */
  public TaskSettlementActivity_ViewBinding(TaskSettlementActivity target, View source) {
    this.target = target;

    target.mSlidingScaleTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_team, "field 'mSlidingScaleTabLayout'", SlidingScaleTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_team, "field 'mViewPager'", CustomViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPag = Utils.findRequiredViewAsType(source, R.id.tv_my_pag, "field 'mTvPag'", TextView.class);
    target.mTvwjs = Utils.findRequiredViewAsType(source, R.id.tv_wjs, "field 'mTvwjs'", TextView.class);
    target.mTvOneKey = Utils.findRequiredViewAsType(source, R.id.tv_one_key, "field 'mTvOneKey'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskSettlementActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mSlidingScaleTabLayout = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mTvPag = null;
    target.mTvwjs = null;
    target.mTvOneKey = null;
  }
}
