/*
 * Binds the views of OrderPayActivity for ButterKnife. Each field is looked up by its id in a
 * source view, which defaults to the window's decor view, and unbind sets the fields back to null.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private OrderPayActivity target;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so if the layout lacks one of these ids or holds a view of another
   * type, binding fails here.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.mAddBankLinearLayout = Utils.findRequiredViewAsType(source, R.id.mAddBankLinearLayout, "field 'mAddBankLinearLayout'", LinearLayout.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.mAmount, "field 'mAmount'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mBankRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBankRecyclerView, "field 'mBankRecyclerView'", RecyclerView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBankLinearLayout = null;
    target.mAmount = null;
    target.mGoodsName = null;
    target.mBankRecyclerView = null;
    target.btn_back = null;
    target.titleView = null;
    target.mRecyclerView = null;
  }
}
