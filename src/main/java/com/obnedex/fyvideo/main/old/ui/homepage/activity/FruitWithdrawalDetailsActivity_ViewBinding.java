/*
 * Assigns the activity's nine view fields by layout id and clears them again when the view is torn
 * down. One constructor searches the window's decor view, and the other searches any given root
 * view. unbind may run once, and a second call throws.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

public class FruitWithdrawalDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private FruitWithdrawalDetailsActivity target;

    public FruitWithdrawalDetailsActivity_ViewBinding(FruitWithdrawalDetailsActivity target) {
        // Uses the decor view as root, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FruitWithdrawalDetailsActivity_ViewBinding(FruitWithdrawalDetailsActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist with the given class; otherwise it throws, and the
        // message includes the quoted field name.
        target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.mCustomViewPager, "field 'mCustomViewPager'", CustomViewPager.class);
        target.mCurrentPAGNumber = Utils.findRequiredViewAsType(source, R.id.mCurrentPAGNumber, "field 'mCurrentPAGNumber'", TextView.class);
        target.mll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mll_back'", LinearLayout.class);
        target.mTVmiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTVmiddle'", TextView.class);
        target.mTVWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_Withdraw, "field 'mTVWithdraw'", TextView.class);
        target.mPingAnFruitTotal = Utils.findRequiredViewAsType(source, R.id.mPingAnFruitTotal, "field 'mPingAnFruitTotal'", TextView.class);
        target.mSlidingScaleTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingScaleTabLayout, "field 'mSlidingScaleTabLayout'", SlidingScaleTabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FruitWithdrawalDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference first, so a repeated unbind reaches the check above and throws.
        this.target = null;

        // Nulls every bound field, so the activity no longer holds references to its views.
        target.mCustomViewPager = null;
        target.mCurrentPAGNumber = null;
        target.mll_back = null;
        target.mTVmiddle = null;
        target.mTVWithdraw = null;
        target.mPingAnFruitTotal = null;
        target.mSlidingScaleTabLayout = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
    }
}
