/*
 * Binds the six view fields of BundAlipayActivity to their layout views by id and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity's window decor
 * view. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class BundAlipayActivity_ViewBinding implements Unbinder {
  private BundAlipayActivity target;

  public BundAlipayActivity_ViewBinding(BundAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BundAlipayActivity_ViewBinding(BundAlipayActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'mEdAccount'", EditText.class);
    target.mTvConfig = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'mTvConfig'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    BundAlipayActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.ll_back = null;
    target.tv_middle = null;
    target.mEdName = null;
    target.mEdAccount = null;
    target.mTvConfig = null;
    target.mIvAdd = null;
  }
}
