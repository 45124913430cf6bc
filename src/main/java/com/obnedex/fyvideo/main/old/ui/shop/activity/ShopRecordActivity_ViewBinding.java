/*
 * Binds ShopRecordActivity's back button, title, record list and refresh layout to views found by
 * ID with ButterKnife, and clears those fields again in unbind.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ShopRecordActivity_ViewBinding implements Unbinder {
  private ShopRecordActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public ShopRecordActivity_ViewBinding(ShopRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopRecordActivity_ViewBinding(ShopRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type fails here instead of
    // leaving a null field.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_shop_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_shop_record, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopRecordActivity target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
