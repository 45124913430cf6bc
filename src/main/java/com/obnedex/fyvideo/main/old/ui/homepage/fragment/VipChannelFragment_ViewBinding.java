/*
 * Connects VipChannelFragment's mTvTitle and mTvToPay fields to the views tv_title and
 * tv_to_pay_gz in the inflated layout, failing in findRequiredViewAsType if either id is missing
 * or has another type. unbind nulls both fields and the target, so the fragment must not use those
 * views afterwards, and a second unbind throws IllegalStateException.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class VipChannelFragment_ViewBinding implements Unbinder {
  private VipChannelFragment target;

  @UiThread
  public VipChannelFragment_ViewBinding(VipChannelFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay_gz, "field 'mTvToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvToPay = null;
  }
}
