/*
 * Wires a MyTaskFragment's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * rcv_my_team and srl_my_team in a root view, and clears both fields again on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class MyTaskFragment_ViewBinding implements Unbinder {
  private MyTaskFragment target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type; the quoted field
   * name goes into that error.
   */
  public MyTaskFragment_ViewBinding(MyTaskFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_my_team, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_team, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
