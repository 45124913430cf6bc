/*
 * Binds SettingUidActivity's four view fields from a root view and clears them again. The
 * one-argument constructor roots the lookup at the window's decor view. Every lookup is typed
 * here, so ll_back must be a LinearLayout in the layout or binding throws. unbind nulls each field
 * and the stored target, and calling it a second time throws IllegalStateException.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class SettingUidActivity_ViewBinding implements Unbinder {
  private SettingUidActivity target;

  public SettingUidActivity_ViewBinding(SettingUidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingUidActivity_ViewBinding(SettingUidActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvSetUid = Utils.findRequiredViewAsType(source, R.id.iv_set_uid, "field 'mIvSetUid'", ImageView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input_uid, "field 'mEdInput'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingUidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mIvSetUid = null;
    target.mEdInput = null;
  }
}
