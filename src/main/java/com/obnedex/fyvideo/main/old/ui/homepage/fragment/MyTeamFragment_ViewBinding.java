/*
 * Wires a MyTeamFragment's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * rcv_my_team and srl_my_team in a root view, and nulls them on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  /**
   * Each lookup fails at once if the id is absent or the view has another type; the quoted field
   * name appears in that error.
   */
  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_my_team, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_team, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamFragment target = this.target;
    // The first unbind drops the target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
