/*
 * Binds PitchexchangeActivity's six view fields by id and clears them on unbind. The back field
 * ll_back is bound to the iv_back view as an ImageView.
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

/**
 * 音值兑换福币[ViewBinding类版本]
 *
 */
public class PitchexchangeActivity_ViewBinding implements Unbinder {
    private PitchexchangeActivity target;

    public PitchexchangeActivity_ViewBinding(PitchexchangeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PitchexchangeActivity_ViewBinding(PitchexchangeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws rather than
        // leaving the field null.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    }

    @Override
    public void unbind() {
        PitchexchangeActivity target = this.target;
        // target is cleared before the null check, so calling unbind a second time throws
        // IllegalStateException instead of clearing again.
        this.target = null;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ll_back = null;
        target.tv_middle = null;
        target.mRecyclerView = null;
        target.mTvNum = null;
        target.mTvCommit = null;
        target.mEdInput = null;
    }
}
