/*
 * Binds the seven annotated views of the payment screen by id into the activity's fields, and
 * clears those fields again in unbind.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class PaymentHall_UI_ViewBinding implements Unbinder {
  private PaymentHall_UI target;

  public PaymentHall_UI_ViewBinding(PaymentHall_UI target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentHall_UI_ViewBinding(PaymentHall_UI target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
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
    PaymentHall_UI target = this.target;
    // target is nulled after the first call, so a second unbind throws.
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
