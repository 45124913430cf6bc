/*
 * Binds the eight annotated view fields of VipHyActivity by id from a root view, and clears them
 * again in unbind.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class VipHyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private VipHyActivity target;

    public VipHyActivity_ViewBinding(VipHyActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public VipHyActivity_ViewBinding(VipHyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of another type, and uses the
        // quoted field name in its message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
        target.mTvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'mTvOpenVip'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'mTvVipState'", TextView.class);
        target.mRlSetHead = Utils.findRequiredViewAsType(source, R.id.rl_set_head, "field 'mRlSetHead'", RelativeLayout.class);
        target.mRlSetUid = Utils.findRequiredViewAsType(source, R.id.rl_set_id, "field 'mRlSetUid'", RelativeLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag1, "field 'mTvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        VipHyActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRlVip = null;
        target.mTvOpenVip = null;
        target.mTvMoney = null;
        target.mTvVipState = null;
        target.mRlSetHead = null;
        target.mRlSetUid = null;
        target.mTvTag = null;
    }
}
