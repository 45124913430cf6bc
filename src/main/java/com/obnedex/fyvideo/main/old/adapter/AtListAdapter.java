/*
 * Plain RecyclerView adapter for mention entries. Each row shows the nickname, avatar, comment
 * text, a video thumbnail and a friend badge. One View.OnClickListener set by the host is shared
 * by every row, and the row's bean is stored as the view tag so the listener can tell which entry
 * was tapped. The list passed to the constructor is kept by reference, so the host changes that
 * list and then notifies the adapter.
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
import com.obnedex.fyvideo.main.old.bean.GetATListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class AtListAdapter extends RecyclerView.Adapter<AtListAdapter.ViewHolder> {
    private Context context;
    private List<GetATListBean.ListBean> datas;
    /**
     * This listener is shared by all rows. While it is null, rows are bound without a click
     * handler or tag.
     */
    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AtListAdapter(Context context, List<GetATListBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_at, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // RecyclerView supplies positions from 0 to getItemCount() - 1, which is datas.size() - 1.
        GetATListBean.ListBean bean = datas.get(position);
        viewHolder.tv_name.setText(bean.getNickName() );
        // Empty or null content is written as "" explicitly, so a recycled row does not keep the
        // previous row's comment.
        if (!TextUtils.isEmpty(bean.getContent())) {
            viewHolder.tv_comment.setText(bean.getContent());
        } else {
            viewHolder.tv_comment.setText("");
        }


        // Only relType "1" shows the friend icon; any other value, including null, hides it.
        // Calling equals on the literal keeps a null relType from throwing.
        if ("1".equals(bean.getRelType())) {
            viewHolder.iv_friend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_friend.setVisibility(View.GONE);
        }

        // The avatar goes through the head-image loader and the thumbnail through the plain image
        // loader, both with the adapter's context.
        GlideUtils.loadHeadImage(context, bean.getAvatar(), viewHolder.riv_head);
        GlideUtils.loadImage(context, bean.getThumbs(), viewHolder.iv_video_pic);
        // The tag carries the bean, so the shared listener can read it back with getTag() and cast
        // it to GetATListBean.ListBean.
        if (getOnClickListener() != null) {
            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(getOnClickListener());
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
            iv_friend = itemView.findViewById(R.id.iv_friend);
            this.itemView = itemView;
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
