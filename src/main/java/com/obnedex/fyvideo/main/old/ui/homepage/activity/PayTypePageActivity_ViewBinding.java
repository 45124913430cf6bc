/*
 * Binds PayTypePageActivity's four view fields by id, and clears them again on unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

/**
 * 选择支付方式的ViewBinding类版本
 */
public class PayTypePageActivity_ViewBinding implements Unbinder {
    private PayTypePageActivity target;

    public PayTypePageActivity_ViewBinding(PayTypePageActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PayTypePageActivity_ViewBinding(PayTypePageActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws instead of
        // leaving the field null.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        target.mTvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'mTvPayCash'", TextView.class);
    }

    @Override
    public void unbind() {
        PayTypePageActivity target = this.target;
        // target is cleared before the check, so a second unbind throws IllegalStateException.
        this.target = null;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvPay = null;
        target.mTvPayCash = null;
    }
}
