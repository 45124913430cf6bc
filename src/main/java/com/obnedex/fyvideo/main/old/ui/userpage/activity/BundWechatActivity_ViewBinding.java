/*
 * ButterKnife binding that looks up each annotated view of BundWechatActivity by id under a root
 * view and stores it in the matching field; unbind clears those fields and works only once.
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

public class BundWechatActivity_ViewBinding implements Unbinder {
  private BundWechatActivity target;

  /**
   * Searches the window's decor view, so the content layout must already be set when this runs.
   */
  public BundWechatActivity_ViewBinding(BundWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BundWechatActivity_ViewBinding(BundWechatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // change fails here rather than later.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'mEdAccount'", EditText.class);
    target.mTvConfig = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'mTvConfig'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    BundWechatActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mEdName = null;
    target.mEdAccount = null;
    target.mTvConfig = null;
    target.mIvAdd = null;
  }
}
