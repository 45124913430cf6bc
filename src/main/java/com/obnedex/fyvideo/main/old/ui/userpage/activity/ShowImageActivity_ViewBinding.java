/*
 * Binds ShowImageActivity's single ivHead field to the iv_head view and nulls it on unbind. The
 * view comes from the window decor view unless a root view is passed in, and the lookup fails if
 * the id is missing or is not an ImageView.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
