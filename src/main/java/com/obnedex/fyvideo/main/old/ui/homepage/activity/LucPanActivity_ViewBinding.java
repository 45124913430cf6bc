/*
 * Binds the LucPanActivity's back button, title, right icon, spinning area, counters, record link
 * and start button by id, and nulls those same fields on unbind. Construction from the activity
 * alone searches its window decor view. Any missing id, or a view of the wrong type, throws during
 * construction rather than later when the field is used.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class LucPanActivity_ViewBinding implements Unbinder {
  private LucPanActivity target;

  public LucPanActivity_ViewBinding(LucPanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LucPanActivity_ViewBinding(LucPanActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    // mPan is looked up without a type check, so the view with this id can be of any View
    // subclass.
    target.mPan = Utils.findRequiredView(source, R.id.pan, "field 'mPan'");
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_lucpan_num, "field 'mTvNum'", TextView.class);
    target.mTvZz = Utils.findRequiredViewAsType(source, R.id.tv_lucpan_zz, "field 'mTvZz'", TextView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_prize_record, "field 'mTvRecord'", TextView.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mIvStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    LucPanActivity target = this.target;
    // Reading target into a local before nulling the field lets the fields below still be cleared,
    // while a repeated unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mIvRight = null;
    target.mPan = null;
    target.mTvNum = null;
    target.mTvZz = null;
    target.mTvRecord = null;
    target.mIvStart = null;
  }
}
