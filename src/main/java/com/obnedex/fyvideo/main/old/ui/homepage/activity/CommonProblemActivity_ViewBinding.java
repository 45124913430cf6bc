/*
 * Binds four views of CommonProblemActivity's layout to its fields by id and clears them again in
 * unbind. Lookups run in the constructor, so the fields are set as soon as the binding exists;
 * unbind may be called only once.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  private CommonProblemActivity target;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_about_us, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonProblemActivity target = this.target;
    // A second unbind finds target already null and throws, and the view fields are never nulled
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
  }
}
