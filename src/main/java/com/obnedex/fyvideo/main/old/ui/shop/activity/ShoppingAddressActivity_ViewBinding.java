/*
 * Binds ShoppingAddressActivity's back button, title, add icon, address list and refresh layout to
 * views found by ID through ButterKnife, and clears them on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ShoppingAddressActivity_ViewBinding implements Unbinder {
  private ShoppingAddressActivity target;

  /**
   * Looks views up from the window decor view, so the content view must be set before this
   * constructor runs.
   */
  public ShoppingAddressActivity_ViewBinding(ShoppingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingAddressActivity_ViewBinding(ShoppingAddressActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    // The add icon is bound here as mIvRight; the activity makes it visible and handles its click
    // under iv_right.
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_shop_address, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_shop_address, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingAddressActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mIvRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
