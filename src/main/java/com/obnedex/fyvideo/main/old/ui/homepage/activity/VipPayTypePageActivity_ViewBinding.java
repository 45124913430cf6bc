/*
 * Binds four views of a VipPayTypePageActivity to its fields by resource ID, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so it has to
 * run after the activity's content view is set. unbind() nulls its own reference before the
 * fields, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class VipPayTypePageActivity_ViewBinding implements Unbinder {
    private VipPayTypePageActivity target;

    public VipPayTypePageActivity_ViewBinding(VipPayTypePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipPayTypePageActivity_ViewBinding(VipPayTypePageActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the ID is absent from the layout or the view is not of
        // the named class, rather than leaving the field null.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        target.mTvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'mTvPayCash'", TextView.class);
    }

    @Override
    public void unbind() {
        VipPayTypePageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvPay = null;
        target.mTvPayCash = null;
    }
}
