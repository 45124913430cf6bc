/*
 * Fills and clears the two view fields of PrivateLetterAdapter.PrivateLetterViewHolder. The
 * constructor looks up iv_head and tv_nickname in the row view, and unbind sets them back to null.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
  private PrivateLetterAdapter.PrivateLetterViewHolder target;

  public PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding(PrivateLetterAdapter.PrivateLetterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not of the given class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateLetterAdapter.PrivateLetterViewHolder target = this.target;
    // A second call to unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
  }
}
