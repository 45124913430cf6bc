/*
 * Binds fans entries to item_fens rows: nickname, signature, creation time, an avatar loaded by
 * GlideUtils, and two images that depend on the relation type. The list is held by reference, so
 * callers that change it must notify the adapter themselves. A shared click listener, if set
 * before binding, is attached to each row with that row's bean stored as the view tag. This lets
 * one listener tell which entry was tapped.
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
import com.obnedex.fyvideo.main.old.bean.GetFensListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class FensListAdapter extends RecyclerView.Adapter<FensListAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list, read directly by getItemCount and onBindViewHolder, so its
     * current size decides the number of rows.
     */
    private final List<GetFensListBean.ListBean> datas;
    private View.OnClickListener onClickListener;

    public FensListAdapter(Context context, List<GetFensListBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Call this before rows are bound. Rows bound while the listener is null get no listener and
     * no tag until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fens, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetFensListBean.ListBean listBean = datas.get(position);
        holder.tv_name.setText(listBean.getNickName());
        // Null or empty content clears the signature view, so a recycled row shows no earlier
        // text.
        if(!TextUtils.isEmpty(listBean.getContent())) {
            holder.tv_fens_sign.setText(listBean.getContent());
        } else {
            holder.tv_fens_sign.setText("");
        }
        holder.tv_time.setText(listBean.getCreateTime());
        // relType "1" shows the friend marker and the followdone image. Any other value, including
        // null, hides the marker with GONE and shows the bothfollow image. Both branches set both
        // views, so recycled rows are fully reset.
        if ("1".equals(listBean.getRelType())) {
            holder.iv_friend.setVisibility(View.VISIBLE);
            holder.iv_video_pic.setImageResource(R.mipmap.msg_btn_followdone);
        } else {
            holder.iv_friend.setVisibility(View.GONE);
            holder.iv_video_pic.setImageResource(R.mipmap.msg_btn_bothfollow);
        }

        GlideUtils.loadHeadImage(context, listBean.getAvatar(), holder.riv_head);

        // The tag is the bean itself, so the listener can read it back with getTag and a cast to
        // GetFensListBean.ListBean.
        if (onClickListener != null) {
            holder.itemView.setTag(listBean);
            holder.itemView.setOnClickListener(onClickListener);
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
        public final TextView tv_fens_sign;
        public final TextView tv_time;
        /**
         * Shadows the itemView field inherited from RecyclerView.ViewHolder and holds the same
         * view that was passed to super.
         */
        public final View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            riv_head = itemView.findViewById(R.id.riv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
            iv_friend = itemView.findViewById(R.id.iv_friend);
            this.itemView = itemView;
            tv_fens_sign = itemView.findViewById(R.id.tv_fens_sign);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
