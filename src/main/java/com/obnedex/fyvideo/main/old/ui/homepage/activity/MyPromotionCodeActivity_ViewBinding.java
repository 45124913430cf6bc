/*
 * Looks up the eight views MyPromotionCodeActivity's bound fields need by layout id and assigns
 * them, and sets each of them back to null when unbound. The reference to the activity is dropped
 * on unbind, so a second call fails instead of running twice.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnedex.fyvideo.R;

public class MyPromotionCodeActivity_ViewBinding implements Unbinder {
  private MyPromotionCodeActivity target;

  public MyPromotionCodeActivity_ViewBinding(MyPromotionCodeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  public MyPromotionCodeActivity_ViewBinding(MyPromotionCodeActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong class makes the lookup throw, and the message names
    // the field. The ids must exist in whatever layout the activity has already set.
    target.mTvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'mTvShareCode'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvPromotion = Utils.findRequiredViewAsType(source, R.id.iv_my_promotion, "field 'mIvPromotion'", ImageView.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvHead'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MyPromotionCodeActivity target = this.target;
    // Guards against a second unbind; the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views once unbound, so any later use of
    // them fails with a null reference.
    target.mTvShareCode = null;
    target.ll_back = null;
    target.tv_middle = null;
    target.mIvPromotion = null;
    target.mEdCode = null;
    target.mTvCopy = null;
    target.mTvName = null;
    target.mIvHead = null;

  }
}
