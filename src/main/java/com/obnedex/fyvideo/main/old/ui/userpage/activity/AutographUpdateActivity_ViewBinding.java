/*
 * Connects AutographUpdateActivity's annotated view fields to views found by id under a root view,
 * and clears those fields again in unbind.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class AutographUpdateActivity_ViewBinding implements Unbinder {
  private AutographUpdateActivity target;

  public AutographUpdateActivity_ViewBinding(AutographUpdateActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AutographUpdateActivity_ViewBinding(AutographUpdateActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.ed_input_info, "field 'mEdText'", EditText.class);
  }

  @Override
  public void unbind() {
    AutographUpdateActivity target = this.target;
    // Target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.tv_right = null;
    target.mEdText = null;
  }
}
