/*
 * Shows a video's comments, one row each with avatar, nickname, text and like count. BaseRvAdapter
 * supplies the context and the data list and calls onBindData once per row. CommentViewHolder's
 * annotated fields are filled through CommentAdapter$CommentViewHolder_ViewBinding, which assigns
 * each one from the item view.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseRvAdapter;
import com.obnedex.fyvideo.main.old.base.BaseRvViewHolder;
import com.obnedex.fyvideo.main.old.bean.GetCommentListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

import java.util.List;

/**
 * 视频的评论内容
 */

public class CommentAdapter extends BaseRvAdapter<GetCommentListBean.ListBean, CommentAdapter.CommentViewHolder> {


    public CommentAdapter(Context context, List<GetCommentListBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(CommentViewHolder holder, GetCommentListBean.ListBean bean, int position) {
        GlideUtils.loadHeadImage(context, bean.getAvatar(), holder.ivHead);
        holder.tvNickname.setText(bean.getNickName());
        holder.tvContent.setText(bean.getContent());
        // getLikes goes straight into setText. If that getter returned an int, TextView.setText
        // would treat the number as a string resource id instead of text.
        holder.tvLikecount.setText(bean.getLikes());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context. It is not attached to parent
        // (attachToRoot false), because RecyclerView attaches rows itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        /**
         * These field names and view ids must match the binding class, which assigns each field
         * and clears it again in unbind.
         */
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_likecount)
        TextView tvLikecount;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
