/*
 * Connects the three view fields of ShareAdapter.ShareViewHolder to the row. Two TextViews are
 * found and cast by type, view_bg is taken as a plain View, and unbind clears all three.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ShareViewHolder target;

  public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target, View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // findRequiredView skips the cast because viewBg is declared as View. It still throws if the
    // id is missing.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    ShareAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvIcon = null;
    target.tvText = null;
    target.viewBg = null;
  }
}
