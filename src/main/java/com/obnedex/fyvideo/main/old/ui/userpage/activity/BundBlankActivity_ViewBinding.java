/*
 * Binds the five view fields of BundBlankActivity by id and clears them on unbind. When only the
 * activity is given, the views are looked up in its window decor view. findRequiredViewAsType
 * fails if a view is missing or not of the expected type.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class BundBlankActivity_ViewBinding implements Unbinder {
  private BundBlankActivity target;

  public BundBlankActivity_ViewBinding(BundBlankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BundBlankActivity_ViewBinding(BundBlankActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    // The add button's id iv_new_add is bound to the field mIvAdd.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_new_add, "field 'mIvAdd'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_blank_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BundBlankActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference stops the activity from keeping its views after unbind.
    target.ll_back = null;
    target.tv_middle = null;
    target.mIvAdd = null;
    target.mRecyclerView = null;
    target.mTvRight = null;
  }
}
