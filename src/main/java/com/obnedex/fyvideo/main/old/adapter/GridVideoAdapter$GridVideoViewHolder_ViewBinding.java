/*
 * Butter Knife view binding for GridVideoAdapter's row holder. The constructor fills the holder's
 * five view fields from the inflated row, and unbind releases them. ButterKnife.bind in the
 * holder's constructor creates this binding, and once unbind has run it cannot be used again.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.IconFontTextView;
import com.obnedex.fyvideo.main.old.view.iconcountview.IconCountView;

public class GridVideoAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GridVideoAdapter.GridVideoViewHolder target;

  public GridVideoAdapter$GridVideoViewHolder_ViewBinding(
      GridVideoAdapter.GridVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. Butter Knife fails with
    // the quoted field name if the id is missing from the row or the view has a different type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", IconFontTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.mLlLocalAddress = Utils.findRequiredViewAsType(source, R.id.ll_local_address, "field 'mLlLocalAddress'", LinearLayout.class);
    target.mIconCountView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mIconCountView'", IconCountView.class);
  }

  @Override
  public void unbind() {
    GridVideoAdapter.GridVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind call hits the guard above
    // and throws.
    this.target = null;

    target.ivCover = null;
    target.tvDistance = null;
    target.ivHead = null;
    target.mLlLocalAddress = null;
    target.mIconCountView = null;
  }
}
