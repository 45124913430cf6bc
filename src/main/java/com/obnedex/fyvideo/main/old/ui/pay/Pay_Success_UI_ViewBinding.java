/*
 * Connects the success screen's single image field to its view by id, using the activity's decor
 * view by default. unbind clears the field once and throws if called again.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class Pay_Success_UI_ViewBinding implements Unbinder {
  private Pay_Success_UI target;

  public Pay_Success_UI_ViewBinding(Pay_Success_UI target) {
    this(target, target.getWindow().getDecorView());
  }

  public Pay_Success_UI_ViewBinding(Pay_Success_UI target, View source) {
    this.target = target;

    target.mmPayTouch = Utils.findRequiredViewAsType(source, R.id.mPayTouch, "field 'mmPayTouch'", ImageView.class);
  }

  @Override
  public void unbind() {
    Pay_Success_UI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mmPayTouch = null;
  }
}
