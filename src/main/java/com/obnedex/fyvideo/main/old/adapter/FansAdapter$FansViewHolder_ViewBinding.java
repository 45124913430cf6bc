/*
 * Connects the three view fields of a fans row holder to views found by id in the given row view,
 * and clears them again on unbind. The constructor fills the fields, and unbind empties them and
 * may run only once.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class FansAdapter$FansViewHolder_ViewBinding implements Unbinder {
    private FansAdapter.FansViewHolder target;

    public FansAdapter$FansViewHolder_ViewBinding(FansAdapter.FansViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id and casts the view to the given class; the quoted field name is
        // used in the error raised when the view is missing.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    }

    @Override
    public void unbind() {
        FansAdapter.FansViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNickname = null;
        target.tvFocus = null;
    }
}
