/*
 * Binds the six view fields of SetPendantActivity to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form accepts any root view. Each lookup uses findRequiredViewAsType, which fails if
 * the id is missing or the view is not of the expected class, naming the field in its message.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class SetPendantActivity_ViewBinding implements Unbinder {
  private SetPendantActivity target;

  public SetPendantActivity_ViewBinding(SetPendantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPendantActivity_ViewBinding(SetPendantActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_set_pendant, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mIvPendant = Utils.findRequiredViewAsType(source, R.id.iv_set_pendant, "field 'mIvPendant'", ImageView.class);
    target.mIvPendantIcon = Utils.findRequiredViewAsType(source, R.id.iv_pendant, "field 'mIvPendantIcon'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SetPendantActivity target = this.target;
    // unbind works once: it clears target first, so a second call throws IllegalStateException
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mRecyclerView = null;
    target.ll_back = null;
    target.tv_middle = null;
    target.mIvPendant = null;
    target.mIvPendantIcon = null;
    target.mIvHead = null;
  }
}
