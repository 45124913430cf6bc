/*
 * Binds the swipe layout and recycler view of a FruitWithdrawalDetailsFragment by id when it is
 * created, and nulls both fields on unbind. Each lookup throws if the view is missing or has the
 * wrong type.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class FruitWithdrawalDetailsFragment_ViewBinding implements Unbinder {
  private FruitWithdrawalDetailsFragment target;

  public FruitWithdrawalDetailsFragment_ViewBinding(FruitWithdrawalDetailsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FruitWithdrawalDetailsFragment target = this.target;
    // After the first unbind, target is null, so a second call throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
