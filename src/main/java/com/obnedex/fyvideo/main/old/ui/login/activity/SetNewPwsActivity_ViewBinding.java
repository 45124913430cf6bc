/*
 * Connects SetNewPwsActivity to its layout by looking up each of its seven @BindView fields by id
 * under a root view. unbind clears them again, and it can run once per binding.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class SetNewPwsActivity_ViewBinding implements Unbinder {
    private SetNewPwsActivity target;

    public SetNewPwsActivity_ViewBinding(SetNewPwsActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPwsActivity_ViewBinding(SetNewPwsActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view class throws an error that names the quoted field. The
        // invitation-code row and its EditText are bound even when initView later hides the row.
        target.mTvNewCommit = Utils.findRequiredViewAsType(source, R.id.tv_new_pws_commit, "field 'mTvNewCommit'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mEdRepeatPws = Utils.findRequiredViewAsType(source, R.id.ed_repeat_pws, "field 'mEdRepeatPws'", EditText.class);
        target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.ed_register_code, "field 'mRegisterCode'", EditText.class);
        target.mEdPws = Utils.findRequiredViewAsType(source, R.id.ed_register_password, "field 'mEdPws'", EditText.class);
        target.mInvitation_code_LinearLayout = Utils.findRequiredViewAsType(source, R.id.invitation_code_LinearLayout, "field 'mInvitation_code_LinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetNewPwsActivity target = this.target;
        // The nulled target guards against a second unbind, which throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields keeps an unbind that fails partway from being
        // repeated.
        this.target = null;

        target.mTvNewCommit = null;
        target.ll_back = null;
        target.tv_middle = null;
        target.mEdRepeatPws = null;
        target.mRegisterCode = null;
        target.mEdPws = null;
        target.mInvitation_code_LinearLayout = null;
    }
}
