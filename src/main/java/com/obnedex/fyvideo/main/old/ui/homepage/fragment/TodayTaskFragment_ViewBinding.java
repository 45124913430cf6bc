/*
 * Connects TodayTaskFragment to its layout: the constructor assigns the recycler view and round
 * progress bar from the inflated source view, and unbind sets both fields back to null. Binding
 * and unbinding happen once per instance.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.roundprogressbar.RoundProgressBar;

public class TodayTaskFragment_ViewBinding implements Unbinder {
  private TodayTaskFragment target;

  public TodayTaskFragment_ViewBinding(TodayTaskFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source or the found view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_task, "field 'mRecyclerView'", RecyclerView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.rpb_progress, "field 'roundProgressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    TodayTaskFragment target = this.target;
    // The target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.roundProgressBar = null;
  }
}
