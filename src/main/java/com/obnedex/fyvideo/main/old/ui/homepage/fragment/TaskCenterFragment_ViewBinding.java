/*
 * Connects TaskCenterFragment to its layout: the constructor assigns the recycler view and refresh
 * layout from the inflated source view, and unbind sets both back to null. Unbinding can happen
 * only once per binding.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_task_center, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_task_center, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskCenterFragment target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
