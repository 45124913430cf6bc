/*
 * Binds TaskAdActivity's six view fields from a root view and clears them again. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is typed and throws if its id
 * is missing from the layout or the view has a different class. unbind nulls all six fields and
 * the stored target, and a second call throws IllegalStateException because the target is already
 * null.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class TaskAdActivity_ViewBinding implements Unbinder {
  private TaskAdActivity target;

  public TaskAdActivity_ViewBinding(TaskAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskAdActivity_ViewBinding(TaskAdActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_look_ad_num, "field 'mTvNum'", TextView.class);
    target.mTvZz = Utils.findRequiredViewAsType(source, R.id.tv_ad_zz, "field 'mTvZz'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mIvRight = null;
    target.mTvNum = null;
    target.mTvZz = null;
    target.mIvAd = null;
  }
}
