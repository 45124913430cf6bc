/*
 * Butter Knife binding for UserNameUpdateActivity: the constructor finds each required view id in
 * a source view and assigns it to the matching field, and unbind sets those fields back to null.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class UserNameUpdateActivity_ViewBinding implements Unbinder {
  private UserNameUpdateActivity target;

  public UserNameUpdateActivity_ViewBinding(UserNameUpdateActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserNameUpdateActivity_ViewBinding(UserNameUpdateActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvTag'", TextView.class);
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.ed_input_info, "field 'mEdText'", EditText.class);
  }

  @Override
  public void unbind() {
    UserNameUpdateActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.tv_right = null;
    target.mTvTag = null;
    target.mEdText = null;
  }
}
