/*
 * Wires SettledFragment's RecyclerView field to the view with id rcv_task_unsettled in a root
 * view, and nulls it on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class SettledFragment_ViewBinding implements Unbinder {
  private SettledFragment target;

  /**
   * The lookup fails at once if the id is missing or is not a RecyclerView.
   */
  public SettledFragment_ViewBinding(SettledFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_task_unsettled, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettledFragment target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
