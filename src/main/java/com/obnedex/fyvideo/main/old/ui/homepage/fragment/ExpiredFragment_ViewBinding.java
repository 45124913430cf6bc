/*
 * Binds the fragment's RecyclerView field to the rcv_task_unsettled view under the root, which
 * must exist, and clears that field on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ExpiredFragment_ViewBinding implements Unbinder {
  private ExpiredFragment target;

  public ExpiredFragment_ViewBinding(ExpiredFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_task_unsettled, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpiredFragment target = this.target;
    // The target is set to null on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
