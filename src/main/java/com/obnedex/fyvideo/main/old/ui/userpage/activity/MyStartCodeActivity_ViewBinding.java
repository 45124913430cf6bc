/*
 * ButterKnife binding that assigns the five annotated views of MyStartCodeActivity from a root
 * view and clears them again on unbind, which can run only once.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class MyStartCodeActivity_ViewBinding implements Unbinder {
  private MyStartCodeActivity target;

  public MyStartCodeActivity_ViewBinding(MyStartCodeActivity target) {
    // Binds against the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyStartCodeActivity_ViewBinding(MyStartCodeActivity target, View source) {
    this.target = target;

    // The back field is an ImageView here; if the layout gives iv_back another class, this lookup
    // throws.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
    target.mIvRqCode = Utils.findRequiredViewAsType(source, R.id.iv_rqcode, "field 'mIvRqCode'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStartCodeActivity target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.mIvRqCode = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvSign = null;
  }
}
