/*
 * Finds the four comment-row views in a CommentViewHolder's item view and assigns them to its
 * fields; unbind releases them again. Each lookup is required: a missing view id or a view of the
 * wrong type makes the constructor throw, and the message names the field. unbind may run only
 * once, because a second call finds target already cleared and throws.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * target is non-null between construction and unbind; null afterwards marks the bindings as
   * released.
   */
  private CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the guard above.
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvLikecount = null;
  }
}
