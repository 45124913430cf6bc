/*
 * ButterKnife binding that finds the seven annotated views of EditBlankActivity by id under a root
 * view and stores them in its fields; unbind nulls all seven and may run only once.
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

public class EditBlankActivity_ViewBinding implements Unbinder {
  private EditBlankActivity target;

  public EditBlankActivity_ViewBinding(EditBlankActivity target) {
    // Uses the decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditBlankActivity_ViewBinding(EditBlankActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another class, naming
    // the field in the message.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_blank_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvNewAdd = Utils.findRequiredViewAsType(source, R.id.iv_new_add, "field 'mIvNewAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditBlankActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mTvDelete = null;
    target.mTvDefault = null;
    target.mRecyclerView = null;
    target.mTvRight = null;
    target.mIvNewAdd = null;
  }
}
