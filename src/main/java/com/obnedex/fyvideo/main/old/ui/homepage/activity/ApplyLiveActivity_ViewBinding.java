/*
 * Connects ApplyLiveActivity's back button, title and channel radio group to views found by id
 * under a root view, by default the window's decor view. A missing or mistyped view fails
 * immediately. unbind nulls the fields and throws if it is called a second time.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ApplyLiveActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private ApplyLiveActivity target;

    public ApplyLiveActivity_ViewBinding(ApplyLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyLiveActivity_ViewBinding(ApplyLiveActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mRbChannel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'mRbChannel'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ApplyLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mRbChannel = null;
    }
}
