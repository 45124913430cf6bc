/*
 * Binds the six annotated view fields of SmsVerificationActivity to views found by id, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set. Each lookup fails with an exception if the id is absent
 * or the view has another type.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class SmsVerificationActivity_ViewBinding implements Unbinder {
  private SmsVerificationActivity target;

  public SmsVerificationActivity_ViewBinding(SmsVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsVerificationActivity_ViewBinding(SmsVerificationActivity target, View source) {
    this.target = target;

    target.mTvSmsNext = Utils.findRequiredViewAsType(source, R.id.tv_sms_next, "field 'mTvSmsNext'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    // The phone field is bound through the ed_register_password id, so a layout change has to keep
    // that id on the phone input or getPhone reads the wrong view.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_password, "field 'mEdPhone'", EditText.class);
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'mEdVerification'", EditText.class);
    target.mTvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvGetVerification'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsVerificationActivity target = this.target;
    // A binding can be cleared once; a second unbind throws because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSmsNext = null;
    target.ll_back = null;
    target.tv_middle = null;
    target.mEdPhone = null;
    target.mEdVerification = null;
    target.mTvGetVerification = null;
  }
}
