/*
 * Connects the task zone screen's view fields to views in a layout and releases them again. The
 * constructor looks up each view by id under a root view, which defaults to the activity window's
 * decor view, and stores it in the matching activity field. unbind() later sets every one of those
 * fields to null. The binding must exist before the activity touches the fields, and unbind may
 * run only once per binding.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class TaskZoneActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null means the binding has already been cleared.
   */
  private TaskZoneActivity target;

  public TaskZoneActivity_ViewBinding(TaskZoneActivity target) {
    // Searches from the decor view, so any view in the activity's window can be found by its id.
    this(target, target.getWindow().getDecorView());
  }

  public TaskZoneActivity_ViewBinding(TaskZoneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the requested type. A broken layout therefore fails at bind time rather than
    // as a later null.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mRlBook = Utils.findRequiredViewAsType(source, R.id.rl_task_book, "field 'mRlBook'", RelativeLayout.class);
    target.mRlZF = Utils.findRequiredViewAsType(source, R.id.rl_task_zf, "field 'mRlZF'", RelativeLayout.class);
    target.mRlGame = Utils.findRequiredViewAsType(source, R.id.rl_task_game, "field 'mRlGame'", RelativeLayout.class);
    target.mRlAct = Utils.findRequiredViewAsType(source, R.id.rl_task_act, "field 'mRlAct'", RelativeLayout.class);
    target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_task_ad, "field 'mRlAd'", RelativeLayout.class);
    target.mRl_task_shopping = Utils.findRequiredViewAsType(source, R.id.rl_task_shopping, "field 'mRl_task_shopping'", RelativeLayout.class);
    target.mPAGPrice = Utils.findRequiredViewAsType(source, R.id.mPAGPrice, "field 'mPAGPrice'", TextView.class);
    target.mPAGNumber = Utils.findRequiredViewAsType(source, R.id.mPAGNumber, "field 'mPAGNumber'", TextView.class);
    target.task_smImageView = Utils.findRequiredViewAsType(source, R.id.task_smImageView, "field 'task_smImageView'", ImageView.class);
    target.value_added_record = Utils.findRequiredViewAsType(source, R.id.value_added_record, "field 'value_added_record'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above and throws.
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mRlBook = null;
    target.mRlZF = null;
    target.mRlGame = null;
    target.mRlAct = null;
    target.mRlAd = null;
    target.mRl_task_shopping = null;
    target.mPAGPrice = null;
    target.mPAGNumber = null;
    target.task_smImageView = null;
    target.value_added_record = null;
  }
}
