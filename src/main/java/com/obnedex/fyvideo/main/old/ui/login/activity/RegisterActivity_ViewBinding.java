/*
 * Connects RegisterActivity to its layout. It looks up each of the nine @BindView fields by view
 * id under a root view and assigns them to the activity. unbind clears those fields again, and it
 * can run once per binding.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // is not of the given class. Binding therefore stops at the first broken id.
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        target.mTvBackLogin = Utils.findRequiredViewAsType(source, R.id.tv_back_login, "field 'mTvBackLogin'", TextView.class);
        target.mTvSendVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvSendVerification'", TextView.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'mEdPhone'", EditText.class);
        target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.ed_login_verification, "field 'mEdVerification'", EditText.class);
        target.mEdInvitationCode = Utils.findRequiredViewAsType(source, R.id.ed_invitation_code, "field 'mEdInvitationCode'", EditText.class);
        target.mTvUserXY = Utils.findRequiredViewAsType(source, R.id.tv_user_xy, "field 'mTvUserXY'", TextView.class);
        target.mTvUserYS = Utils.findRequiredViewAsType(source, R.id.tv_ys_xy, "field 'mTvUserYS'", TextView.class);
        target.TvCustomerServiceTouch = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_touch, "field 'TvCustomerServiceTouch'", TextView.class);

    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The target reference is the single-use guard: a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are cleared, so an unbind that is interrupted
        // still cannot run twice.
        this.target = null;

        target.mTvRegister = null;
        target.mTvBackLogin = null;
        target.mTvSendVerification = null;
        target.mEdPhone = null;
        target.mEdVerification = null;
        target.mEdInvitationCode = null;
        target.mTvUserXY = null;
        target.mTvUserYS = null;
        target.TvCustomerServiceTouch = null;
    }
}
