/*
 * Binds the three view fields of a video holder to its item view by id, and clears them again when
 * unbind is called. ButterKnife.bind in VideoViewHolder creates this binding.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.view.ControllerView;
import com.obnedex.fyvideo.main.old.view.LikeView;

public class VideoAdapter$VideoViewHolder_ViewBinding
  implements Unbinder
{
  private VideoAdapter.VideoViewHolder target;
  
  /**
   * Each lookup finds the view by id and casts it to the field's type, and throws naming the field
   * if the id is missing, so a layout lacking any of the three views fails at bind time.
   */
  public VideoAdapter$VideoViewHolder_ViewBinding(VideoAdapter.VideoViewHolder target, View view)
  {
    this.target = target;
    target.likeView = Utils.findRequiredViewAsType(view, R.id.likeview, "field 'likeView'", LikeView.class);
    target.controllerView = Utils.findRequiredViewAsType(view, R.id.controller, "field 'controllerView'", ControllerView.class);
    target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    // The target is read into a local and nulled first, so a second unbind finds null and reaches
    // the IllegalStateException instead of clearing twice.
    VideoAdapter.VideoViewHolder holder = target;
    if (holder != null)
    {
      target = null;
      holder.likeView = null;
      holder.controllerView = null;
      holder.ivCover = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
