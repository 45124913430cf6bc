/*
 * Binds the sixteen views that MyWalletActivity marks with @BindView, looking each id up under a
 * root view and writing it straight into the activity's field. Butter Knife's
 * findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or the
 * view has a different type. The two constructors differ only in the root they search: the
 * window's decor view, or a view the caller supplies. unbind nulls every one of those fields and
 * refuses to run a second time.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

/**
 * Keeps a reference to the activity from the constructor until unbind.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is what makes a repeated unbind throw.
     */
    private MyWalletActivity target;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Searches the decor view, so setContentView must already have run for these ids to be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        // Each call checks both that the view exists and that it can be cast to the field's type.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlGiftRecord = Utils.findRequiredViewAsType(source, R.id.rl_gift_record, "field 'mRlGiftRecord'", RelativeLayout.class);
        target.mRlRedPicketRecord = Utils.findRequiredViewAsType(source, R.id.rl_red_picket_record, "field 'mRlRedPicketRecord'", RelativeLayout.class);
        target.mLlMyFruit = Utils.findRequiredViewAsType(source, R.id.ll_my_fruit, "field 'mLlMyFruit'", LinearLayout.class);
        target.mLlMyPitch = Utils.findRequiredViewAsType(source, R.id.ll_my_pitch, "field 'mLlMyPitch'", LinearLayout.class);
        target.mMyLuckyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_lucky_money, "field 'mMyLuckyMoney'", LinearLayout.class);
        target.mTvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
        target.mTvFirstExchange = Utils.findRequiredViewAsType(source, R.id.tv_first_exchange, "field 'mTvFirstExchange'", TextView.class);
        target.mTvPitchExchange = Utils.findRequiredViewAsType(source, R.id.tv_pitch_exchange, "field 'mTvPitchExchange'", TextView.class);
        target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        target.mTvLuckyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_lucky_money, "field 'mTvLuckyMoney'", TextView.class);
        target.mTvMyPitch = Utils.findRequiredViewAsType(source, R.id.tv_my_pitch, "field 'mTvMyPitch'", TextView.class);
        target.mTvMyFruit = Utils.findRequiredViewAsType(source, R.id.tv_my_fruit, "field 'mTvMyFruit'", TextView.class);
        target.mTvFruitRecharge = Utils.findRequiredViewAsType(source, R.id.tv_fruit_recharge, "field 'mTvFruitRecharge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // Guards against unbinding the same activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding refers to nothing even if a later assignment
        // fails.
        this.target = null;

        // The list matches the constructor one for one, so a field added to the activity must be
        // added in both places.
        target.ll_back = null;
        target.tv_middle = null;
        target.mTvRight = null;
        target.mRlGiftRecord = null;
        target.mRlRedPicketRecord = null;
        target.mLlMyFruit = null;
        target.mLlMyPitch = null;
        target.mMyLuckyMoney = null;
        target.mTvWithdrawal = null;
        target.mTvFirstExchange = null;
        target.mTvPitchExchange = null;
        target.mTvRecharge = null;
        target.mTvLuckyMoney = null;
        target.mTvMyPitch = null;
        target.mTvMyFruit = null;
        target.mTvFruitRecharge = null;
    }
}
