/*
 * Feeds a vertical video list. Each row is inflated from item_video, its likeview, controller and
 * cover views are bound by ButterKnife, and the row is then filled from one video bean. Binding
 * passes the bean to the controller view, loads the cover image and wires the like view's callback
 * to the controller's like action.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseRvAdapter;
import com.obnedex.fyvideo.main.old.base.BaseRvViewHolder;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.view.ControllerView;
import com.obnedex.fyvideo.main.old.view.LikeView;

import java.util.List;

public class VideoAdapter  extends BaseRvAdapter<GetVideoListBean.ListBean,VideoAdapter.VideoViewHolder> {

    public VideoAdapter(Context context, List<GetVideoListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(final VideoViewHolder holder, final GetVideoListBean.ListBean  bean, int position) {
        holder.controllerView.setVideoData(bean);
        GlideUtils.loadImage(context,bean.getCover(),holder.ivCover);
        holder.likeView.setOnLikeListener(() -> {
            // A like gesture calls controllerView.like only when the bean is not already liked, so
            // repeating the gesture on a liked video does nothing.
            if (!bean.isLiked()) {
                holder.controllerView.like();
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is not attached to parent, because RecyclerView adds item views to
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * This is an inner class, not static, and its package-private fields are filled from outside
     * by the generated binding class.
     */
    public class VideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.likeview)
        LikeView likeView;
        @BindView(R.id.controller)
        ControllerView controllerView;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
