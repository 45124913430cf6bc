/*
 * RecyclerView adapter for a like list. Each row shows the liker's avatar, a video thumbnail, a
 * nickname, tip text and a friend badge. Child views are looked up once in the ViewHolder
 * constructor, and onBindViewHolder fills them from the list given to the constructor.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.GetLikeListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * 喜欢列表
 */

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.ViewHolder> {

    private View.OnClickListener onClickListener;
    private Context context;
    /**
     * The adapter holds this list by reference, so the row count follows it. Changes to the list
     * need a notify call before the RecyclerView redraws.
     */
    private final List<GetLikeListBean.ListBean> datas;

    public LikeListAdapter(Context mContext, List<GetLikeListBean.ListBean> datas) {
        this.context = mContext;
        this.datas = datas;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context and without attaching, so RecyclerView adds the row
        // with the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The position comes from RecyclerView and indexes datas directly, so it must be below
        // datas.size().
        GetLikeListBean.ListBean bean = datas.get(position);
        GlideUtils.loadHeadImage(context, bean.getAvatar(), holder.riv_head);
        GlideUtils.loadImage(context,bean.getThumbs(),holder.iv_video_pic);
        holder.tv_name.setText(bean.getNickName());
        holder.tv_like_desc.setText(bean.getTips());
        // The badge shows when the nickname has an even length: "Anna" (4) shows it and "Bob" (3)
        // hides it. Both branches set visibility because reused holders keep the last row's state.
        // getNickName must not return null here.
        if (bean.getNickName().length()%2==0){
            holder.iv_friend.setVisibility(View.VISIBLE);
        }else {
            holder.iv_friend.setVisibility(View.GONE);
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
        public final TextView tv_like_desc;
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            riv_head = (RadiusImageView) itemView.findViewById(R.id.riv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_video_pic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            iv_friend = (ImageView) itemView.findViewById(R.id.iv_friend);
            tv_like_desc = (TextView) itemView.findViewById(R.id.tv_like_desc);
            this.itemView = itemView;
        }
    }
}
