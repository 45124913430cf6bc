/*
 * Binds FruitPayActivity's six view fields to views found by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * The two-argument constructor assigns each field through Utils.findRequiredViewAsType, which
 * throws when a view is missing or of another type and names the field in the error message.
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

public class FruitPayActivity_ViewBinding implements Unbinder {
    private FruitPayActivity target;

    public FruitPayActivity_ViewBinding(FruitPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Needs the layout to be inflated already, since every lookup is required and none may come
     * back empty.
     */
    public FruitPayActivity_ViewBinding(FruitPayActivity target, View source) {
        this.target = target;
        // The field ll_back is bound to the iv_back id and typed as ImageView.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvNowPay = Utils.findRequiredViewAsType(source, R.id.tv_now_pay, "field 'mTvNowPay'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    }

    @Override
    public void unbind() {
        FruitPayActivity target = this.target;
        // Unbinding works once only: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvNowPay = null;
        target.mTvBalance = null;
        target.mRecyclerView = null;
        target.mEdInput = null;
    }
}
