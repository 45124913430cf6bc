/*
 * Binds a FruitRuleFragment's four view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each required view by id and casts it to the field's type. The
 * lookup throws when a view is missing or has another type. unbind nulls the same four fields, so
 * the fragment stops holding its views.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class FruitRuleFragment_ViewBinding implements Unbinder {
  private FruitRuleFragment target;

  public FruitRuleFragment_ViewBinding(FruitRuleFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The layout id here is MyTD while the field is mMyTD; the quoted text is only the field name
    // used in the lookup's error message.
    target.mMyTD = Utils.findRequiredViewAsType(source, R.id.MyTD, "field 'mMyTD'", TextView.class);
    target.mDQTotalPrice = Utils.findRequiredViewAsType(source, R.id.mDQTotalPrice, "field 'mDQTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    FruitRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMyTD = null;
    target.mDQTotalPrice = null;
  }
}
