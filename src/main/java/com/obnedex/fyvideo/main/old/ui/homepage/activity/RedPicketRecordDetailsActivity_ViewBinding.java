/*
 * Connects RedPicketRecordDetailsActivity's six @BindView fields to their views, including the
 * summary row and its text, and clears them on unbind. Binding happens once, in the constructor.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class RedPicketRecordDetailsActivity_ViewBinding implements Unbinder {
  private RedPicketRecordDetailsActivity target;

  public RedPicketRecordDetailsActivity_ViewBinding(RedPicketRecordDetailsActivity target) {
    // Searches the activity's window decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RedPicketRecordDetailsActivity_ViewBinding(RedPicketRecordDetailsActivity target,
                                                    View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view is not of the given class; the quoted
    // field name identifies the field in that failure. ll_red_num and tv_red_num must exist in the
    // activity's layout for binding to succeed.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mLlRedNum = Utils.findRequiredViewAsType(source, R.id.ll_red_num, "field 'mLlRedNum'", LinearLayout.class);
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'mTvRedNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_gift_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_gift_record, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedPicketRecordDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ll_back = null;
    target.tv_middle = null;
    target.mLlRedNum = null;
    target.mTvRedNum = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
