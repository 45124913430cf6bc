/*
 * Connects the four @BindView fields of RedPicketRecordActivity to their views by id and clears
 * them again on unbind. Lookup happens once in the constructor, and unbind may be called only
 * once.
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

public class RedPicketRecordActivity_ViewBinding implements Unbinder {
  private RedPicketRecordActivity target;

  public RedPicketRecordActivity_ViewBinding(RedPicketRecordActivity target) {
    // Uses the activity's window decor view as the root that is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public RedPicketRecordActivity_ViewBinding(RedPicketRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has the wrong view type; the quoted field name
    // identifies the field in that failure.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_gift_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_gift_record, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedPicketRecordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
