/*
 * Lists comment entries. Each row shows the commenter's nickname, avatar, comment text, time, a
 * video thumbnail and a friend badge. One click listener is installed on every row, with the row's
 * bean as the view tag. The list is final and kept by reference, so the host edits that same list
 * in place and then notifies the adapter.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.GetCommectListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private Context context;
    /**
     * Because the field is final, the adapter always reads the list it was constructed with.
     */
    private final List<GetCommectListBean.ListBean> datas;
    private View.OnClickListener onClickListener;

    public CommentListAdapter(Context context, List<GetCommectListBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        GetCommectListBean.ListBean bean = datas.get(position);
        viewHolder.tv_name.setText(bean.getNickName() );
        // Empty or null content is set to "" explicitly, so a recycled row does not keep the
        // previous comment.
        if (!TextUtils.isEmpty(bean.getContent())) {
            viewHolder.tv_comment.setText(bean.getContent());
        } else {
            viewHolder.tv_comment.setText("");
        }
        // createTime is shown as given, with no formatting in this adapter.
        viewHolder.tv_time.setText(bean.getCreateTime());

        // Only relType "1" shows the friend badge. Equals on the literal means a null relType
        // simply hides it.
        if ("1".equals(bean.getRelType())) {
            viewHolder.iv_friend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_friend.setVisibility(View.GONE);
        }

        // Both images load through GlideUtils with the adapter's context: the avatar through the
        // head-image loader, the thumbnail through the plain loader.
        GlideUtils.loadHeadImage(context, bean.getAvatar(), viewHolder.riv_head);
        GlideUtils.loadImage(context, bean.getThumbs(), viewHolder.iv_video_pic);
        // The bean is stored as the tag so the shared listener can recover the tapped entry with
        // getTag() and a cast to GetCommectListBean.ListBean.
        if (onClickListener != null) {
            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RadiusImageView riv_head;
        public final TextView tv_name;
        public final ImageView iv_video_pic;
        public final ImageView iv_friend;
        /**
         * This field shadows the inherited RecyclerView.ViewHolder.itemView and holds the same
         * view.
         */
        public final View itemView;
        public final TextView tv_comment;
        public final TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
            iv_friend = itemView.findViewById(R.id.iv_friend);
            this.itemView = itemView;
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }
}
