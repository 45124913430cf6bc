/*
 * Connects UnsettledTaskFragment's mRecyclerView to the view with id rcv_task_unsettled in the
 * inflated layout, and clears that field on unbind. Unbinding is allowed once: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class UnsettledTaskFragment_ViewBinding implements Unbinder {
  private UnsettledTaskFragment target;

  @UiThread
  public UnsettledTaskFragment_ViewBinding(UnsettledTaskFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_task_unsettled, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsettledTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
