/*
 * Binds the gift-record screen's views into the fields of a GiftRecordActivity by looking each one
 * up by id, and clears those fields again on unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root view. Each
 * required lookup throws at construction if its id is missing or the view has a different type, so
 * the layout must hold all four views.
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

public class GiftRecordActivity_ViewBinding implements Unbinder {
  private GiftRecordActivity target;

  public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftRecordActivity_ViewBinding(GiftRecordActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_gift_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_gift_record, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftRecordActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
