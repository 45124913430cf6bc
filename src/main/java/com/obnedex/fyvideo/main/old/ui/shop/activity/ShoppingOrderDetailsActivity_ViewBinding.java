/*
 * Binds the order detail activity's views for ButterKnife. The two-argument constructor finds each
 * of the 24 views under a root view by id, checks its type, and assigns it to the matching
 * package-visible field of the activity. unbind clears the stored activity and sets every one of
 * those fields back to null, so the activity no longer holds references to the views. The binding
 * can be unbound only once.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ShoppingOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the views were already
   * released.
   */
  private ShoppingOrderDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the window, or
   * the required lookups fail.
   */
  public ShoppingOrderDetailsActivity_ViewBinding(ShoppingOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing from the root or the view has the wrong
   * type. The quoted field name is there to say which binding failed.
   */
  public ShoppingOrderDetailsActivity_ViewBinding(ShoppingOrderDetailsActivity target,
      View source) {
    this.target = target;

    // These assignments reach the activity's fields directly from the same package, so those
    // fields must not be private.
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
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvCourierNumber = Utils.findRequiredViewAsType(source, R.id.tv_courier_number, "field 'mTvCourierNumber'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvCourierStatus = Utils.findRequiredViewAsType(source, R.id.tv_courier_status, "field 'mTvCourierStatus'", TextView.class);
    target.mTvNowPay = Utils.findRequiredViewAsType(source, R.id.tv_now_pay, "field 'mTvNowPay'", TextView.class);
    target.mTvCancleTime = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time, "field 'mTvCancleTime'", TextView.class);
    target.mTvCancleOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order, "field 'mTvCancleOrder'", TextView.class);
    target.mLlCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'mLlCancelTime'", LinearLayout.class);
  }

  /**
   * Clears the activity reference before touching the fields, so a second call throws
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    ShoppingOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 24 fields the constructor set, so none of the bound views stay reachable
    // through the activity after unbinding.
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
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvSerialNumber = null;
    target.mTvPayTime = null;
    target.mTvPayMoney = null;
    target.mTvPayType = null;
    target.mTvCourierNumber = null;
    target.mTvDeliveryTime = null;
    target.mTvCourierStatus = null;
    target.mTvNowPay = null;
    target.mTvCancleTime = null;
    target.mTvCancleOrder = null;
    target.mLlCancelTime = null;
  }
}
