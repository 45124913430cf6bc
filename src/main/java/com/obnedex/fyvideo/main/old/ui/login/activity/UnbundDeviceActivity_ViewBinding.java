/*
 * Binds the seven annotated view fields of UnbundDeviceActivity to views found by id, including
 * the LinesEditView explanation box, and clears them again in unbind. The one-argument constructor
 * searches the window's decor view, so the layout must be set first. A missing id or a view of the
 * wrong class throws at bind time rather than leaving a null field.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.LinesEditView;

public class UnbundDeviceActivity_ViewBinding implements Unbinder {
  private UnbundDeviceActivity target;

  public UnbundDeviceActivity_ViewBinding(UnbundDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnbundDeviceActivity_ViewBinding(UnbundDeviceActivity target, View source) {
    this.target = target;

    target.mTvUnbunding = Utils.findRequiredViewAsType(source, R.id.tv_config_unbunding, "field 'mTvUnbunding'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvSendVerification = Utils.findRequiredViewAsType(source, R.id.tv_unbunding_send_verification, "field 'mTvSendVerification'", TextView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_unbunding_phone, "field 'mEdPhone'", EditText.class);
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.ed_unbunding_verification, "field 'mEdVerification'", EditText.class);
    // The view under this id must be a LinesEditView; a plain EditText in the layout would make
    // this lookup throw.
    target.mEdExplain = Utils.findRequiredViewAsType(source, R.id.led_unbunding_explain, "field 'mEdExplain'", LinesEditView.class);
  }

  @Override
  public void unbind() {
    UnbundDeviceActivity target = this.target;
    // Guards against a second unbind; after the first one, target is null and every bound field
    // has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnbunding = null;
    target.ll_back = null;
    target.tv_middle = null;
    target.mTvSendVerification = null;
    target.mEdPhone = null;
    target.mEdVerification = null;
    target.mEdExplain = null;
  }
}
