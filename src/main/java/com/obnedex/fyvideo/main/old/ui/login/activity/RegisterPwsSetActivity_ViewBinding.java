/*
 * Connects RegisterPwsSetActivity to its layout by looking up each of its five @BindView fields by
 * id under a root view. unbind clears them again, and it can run once per binding.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class RegisterPwsSetActivity_ViewBinding implements Unbinder {
    private RegisterPwsSetActivity target;

    public RegisterPwsSetActivity_ViewBinding(RegisterPwsSetActivity target) {
        // The root is the window's decor view, so this needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPwsSetActivity_ViewBinding(RegisterPwsSetActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws an error that names the quoted field.
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mEdRepeatPws = Utils.findRequiredViewAsType(source, R.id.ed_repeat_pws, "field 'mEdRepeatPws'", EditText.class);
        target.mEdPws = Utils.findRequiredViewAsType(source, R.id.ed_register_password, "field 'mEdPws'", EditText.class);
    }

    @Override
    public void unbind() {
        RegisterPwsSetActivity target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommit = null;
        target.ll_back = null;
        target.tv_middle = null;
        target.mEdRepeatPws = null;
        target.mEdPws = null;
    }
}
