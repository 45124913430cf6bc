/*
 * Binds the views that MyTeamActivity marks with @BindView, by looking each id up under a root
 * view and storing it in the matching field. Butter Knife's findRequiredViewAsType throws
 * IllegalStateException when an id is missing or has another type, so a layout change that drops
 * one of these ids fails at bind time. unbind clears the same fields and may run only once per
 * binding.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.old.view.CustomViewPager;

/**
 * Holds on to the activity only between construction and unbind.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private MyTeamActivity target;

    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
        this.target = target;

        // Lookup order does not matter; each field depends only on its own id.
        target.mSlidingScaleTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mSlidingScaleTabLayout'", SlidingScaleTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_team_person_number, "field 'mTvPersonNum'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_recommender, "field 'mTvName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mRlTeamTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mRlTeamTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeamActivity target = this.target;
        // A second call fails fast rather than clearing an activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a call that throws part way
        // through cannot be repeated on this binding.
        this.target = null;

        // Every field bound in the constructor is reset here, so the activity keeps no views once
        // it is unbound.
        target.mSlidingScaleTabLayout = null;
        target.mViewPager = null;
        target.ll_back = null;
        target.tv_middle = null;
        target.mTvPersonNum = null;
        target.mTvName = null;
        target.mIvHead = null;
        target.appBarLayout = null;
        target.mRlTeamTop = null;
    }
}
