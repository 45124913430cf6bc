/*
 * Binds the seven view fields of FukCoinPayActivity by id from a source view, using ButterKnife's
 * findRequiredViewAsType, which fails when a view is missing or has another type. unbind clears
 * the same fields. The one-argument constructor uses the window's decor view as the source.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class FukCoinPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then set to null so a second unbind can be detected.
   */
  private FukCoinPayActivity target;

  public FukCoinPayActivity_ViewBinding(FukCoinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FukCoinPayActivity_ViewBinding(FukCoinPayActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvNowPay = Utils.findRequiredViewAsType(source, R.id.tv_now_pay, "field 'mTvNowPay'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    FukCoinPayActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mTvNowPay = null;
    target.mTvBalance = null;
    target.mRecyclerView = null;
    target.mEdInput = null;
    target.mTvPay = null;
  }
}
