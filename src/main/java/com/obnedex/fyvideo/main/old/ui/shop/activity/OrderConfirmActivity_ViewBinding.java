/*
 * Binds and releases the @BindView fields of OrderConfirmActivity through ButterKnife. The
 * constructor looks up each view id under a root view and stores it, cast to the field's type.
 * unbind clears the target and then nulls every bound field, so views are not held after the
 * screen goes away.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that exception's message.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'mTvAddress'", TextView.class);
    target.mIvShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shopping_img, "field 'mIvShopImg'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_price, "field 'mTvShopPrice'", TextView.class);
    target.mTvShopColor = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_color, "field 'mTvShopColor'", TextView.class);
    target.mTvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_num, "field 'mTvShopNum'", TextView.class);
    target.mTvRealSpending = Utils.findRequiredViewAsType(source, R.id.tv_real_spending, "field 'mTvRealSpending'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_now_pay, "field 'mTvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvShopImg = null;
    target.mTvShopName = null;
    target.mTvShopPrice = null;
    target.mTvShopColor = null;
    target.mTvShopNum = null;
    target.mTvRealSpending = null;
    target.mTvPay = null;
  }
}
