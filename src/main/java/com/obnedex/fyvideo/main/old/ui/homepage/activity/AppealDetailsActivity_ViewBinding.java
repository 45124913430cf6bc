/*
 * Connects AppealDetailsActivity's annotated fields to views found by id under a root view, and
 * unbind clears them again. The one-argument constructor uses the activity window's decor view as
 * that root. Each required lookup fails at once if its id is missing or the view has the wrong
 * type, so a layout change surfaces here rather than as a later null field.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class AppealDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null value marks the bindings as cleared.
     */
    private AppealDetailsActivity target;

    public AppealDetailsActivity_ViewBinding(AppealDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppealDetailsActivity_ViewBinding(AppealDetailsActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_appeal_content, "field 'mTvContent'", TextView.class);
        target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand_text, "field 'mTvExpand'", TextView.class);
        target.mTvAppealMessage = Utils.findRequiredViewAsType(source, R.id.tv_appeal_message, "field 'mTvAppealMessage'", TextView.class);
        target.mTvAppealDate = Utils.findRequiredViewAsType(source, R.id.tv_appeal_date, "field 'mTvAppealDate'", TextView.class);
        target.mTvAppealContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvAppealContact'", TextView.class);
        target.mTvAppealType = Utils.findRequiredViewAsType(source, R.id.tv_appeal_type, "field 'mTvAppealType'", TextView.class);
        // The state view is kept as a plain View, so no type check is needed.
        target.mViewState = Utils.findRequiredView(source, R.id.view_state, "field 'mViewState'");
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_appeal_details, "field 'mGridView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppealDetailsActivity target = this.target;
        // unbind works once; a second call throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvContent = null;
        target.mTvExpand = null;
        target.mTvAppealMessage = null;
        target.mTvAppealDate = null;
        target.mTvAppealContact = null;
        target.mTvAppealType = null;
        target.mViewState = null;
        target.mGridView = null;
    }
}
