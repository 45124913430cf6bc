/*
 * Shows users as fans rows with avatar, nickname and a follow button that reflects the user's
 * focused flag. The holder's views are filled through @BindView, and onBindData sets the starting
 * look from the bean. A click flips both the button and the bean flag, so a later rebind of that
 * position shows the new state.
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
import com.obnedex.fyvideo.main.old.bean.VideoBean;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

import java.util.List;

public class FansAdapter extends BaseRvAdapter<VideoBean.UserBean, FansAdapter.FansViewHolder> {


    public FansAdapter(Context context, List<VideoBean.UserBean> list) {
        super(context, list);

    }

    @Override
    protected void onBindData(FansViewHolder holder, VideoBean.UserBean bean, final int pos) {
        // getHead is passed to setImageResource, so it is used as a drawable resource id.
        holder.ivHead.setImageResource(bean.getHead());
        holder.tvNickname.setText(bean.getNickName());
        holder.tvFocus.setText(bean.isFocused() ? "已关注" : "关注");
        holder.tvFocus.setBackgroundResource(bean.isFocused() ? R.drawable.shape_round_halfwhite : R.drawable.shape_round_red);
        // A new listener is set on every bind and captures the current holder and bean, so a
        // recycled holder toggles the bean it now shows.
        holder.tvFocus.setOnClickListener(v -> {
            // toggle the follow state and its look
            if (!bean.isFocused()) {
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_halfwhite);
            } else {
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_round_red);
            }
            // The flag flips after the views change: the branch above read the old value, so a
            // focused user becomes unfocused and the button turns red.
            bean.setFocused(!bean.isFocused());
        });
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    public class FansViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public FansViewHolder(View itemView) {
            super(itemView);
        }

    }
}
