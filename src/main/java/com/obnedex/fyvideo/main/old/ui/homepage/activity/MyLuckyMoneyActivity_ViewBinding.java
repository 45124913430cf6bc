/*
 * Binds MyLuckyMoneyActivity's back icon, labels, balance text, history list and refresh layout by
 * id, and nulls those fields on unbind. Built from the activity alone, it searches the window
 * decor view. Every lookup is required and typed, so a missing id or a mismatched view class
 * throws at construction.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class MyLuckyMoneyActivity_ViewBinding implements Unbinder {
  private MyLuckyMoneyActivity target;

  public MyLuckyMoneyActivity_ViewBinding(MyLuckyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLuckyMoneyActivity_ViewBinding(MyLuckyMoneyActivity target, View source) {
    this.target = target;

    // The field named ll_back is filled from the iv_back id and must be an ImageView, which
    // matches the field's declared type.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_page_name_tag, "field 'mTvNameTag'", TextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_gift_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_gift_record, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLuckyMoneyActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mTvNameTag = null;
    target.mTvDetails = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvNum = null;
  }
}
