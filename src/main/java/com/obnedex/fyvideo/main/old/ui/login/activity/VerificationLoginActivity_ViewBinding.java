/*
 * Binds twelve widgets of the login screen into fields of a VerificationLoginActivity and later
 * clears them. One constructor looks the views up under the activity window's decor view, the
 * other under any given root, and every lookup must succeed or construction stops. unbind must
 * follow a binding exactly once, because a second call finds the target already cleared and
 * throws.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class VerificationLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set during binding and nulled by unbind; its being null is how unbind detects a repeat call.
   */
  private VerificationLoginActivity target;

  public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the quoted field when the id is absent
    // under source or the view is not of the given class, so a layout lacking any of these ids
    // breaks construction.
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvUnbundDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbunding_device, "field 'mTvUnbundDevice'", TextView.class);
    target.mIvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.iv_phone_login, "field 'mIvPhoneLogin'", ImageView.class);
    target.mIvQQLogin = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'mIvQQLogin'", ImageView.class);
    target.mIvWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
    target.mEdLoginPhone = Utils.findRequiredViewAsType(source, R.id.ed_login_phone, "field 'mEdLoginPhone'", EditText.class);
    target.mEdLoginVerification = Utils.findRequiredViewAsType(source, R.id.ed_login_verification, "field 'mEdLoginVerification'", EditText.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_login_tag2, "field 'mTvTag2'", TextView.class);
    target.mTvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_login_tag4, "field 'mTvTag4'", TextView.class);
    target.mNewGuide = Utils.findRequiredViewAsType(source, R.id.tv_new_guide, "field 'mNewGuide'", TextView.class);
    target.mTvSendVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvSendVerification'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the widgets so that a second unbind throws instead of quietly
    // succeeding.
    VerificationLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of the bound views.
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvUnbundDevice = null;
    target.mIvPhoneLogin = null;
    target.mIvQQLogin = null;
    target.mIvWechatLogin = null;
    target.mEdLoginPhone = null;
    target.mEdLoginVerification = null;
    target.mTvTag2 = null;
    target.mTvTag4 = null;
    target.mNewGuide = null;
    target.mTvSendVerification = null;
  }
}
