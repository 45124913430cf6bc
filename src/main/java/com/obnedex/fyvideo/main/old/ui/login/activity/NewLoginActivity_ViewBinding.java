/*
 * ButterKnife binding for NewLoginActivity. The constructor finds the two tag TextViews in the
 * given root view, which by default is the window's decor view, and assigns them to the activity's
 * fields. unbind clears them.
 */
package com.obnedex.fyvideo.main.old.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_login_tag2, "field 'mTvTag2'", TextView.class);
    target.mTvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_login_tag4, "field 'mTvTag4'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag2 = null;
    target.mTvTag4 = null;
  }
}
