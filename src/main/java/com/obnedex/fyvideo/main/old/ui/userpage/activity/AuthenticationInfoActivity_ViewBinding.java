/*
 * Fills and clears the annotated view fields of AuthenticationInfoActivity. The constructor looks
 * up each field by id in a source view and checks its type, and unbind releases them and allows
 * only one call.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class AuthenticationInfoActivity_ViewBinding implements Unbinder {

    private AuthenticationInfoActivity target;

    public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not of the expected type; the quoted field
        // name goes into that error.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.mService, "field 'mService'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthenticationInfoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the double-call check above holds,
        // and the activity stops holding its views.
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mTvAddress = null;
        target.mTvIdCard = null;
        target.mService = null;
    }
}
