/*
 * Backs the user search results with a plain RecyclerView.Adapter over the list passed in.
 * onCreateViewHolder inflates fragment_item, and the ViewHolder looks up its five views once.
 * onBindViewHolder then fills the avatar, nickname and id, and uses the follow flag to choose
 * between the followed and not-followed states. The adapter reads the caller's list directly, so
 * the caller must notify it after changing that list.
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
import com.obnedex.fyvideo.main.old.bean.GetSearchUserListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {
    private Context context;
    /**
     * Never reassigned. getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private final List<GetSearchUserListBean.ListBean> datas;

    public SearchUserAdapter(Context context, List<GetSearchUserListBean.ListBean> datas) {
        this.context=context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetSearchUserListBean.ListBean listBean = datas.get(position);
        GlideUtils.loadHeadImage(context,listBean.getAvatar(),holder.riv_head);
        holder.tv_name.setText(listBean.getNickName());
        holder.tv_id.setText(listBean.getUserId());
        // Only the string "1" counts as followed, and null or any other value takes the else
        // branch. Followed rows show iv_friend and the followed icon.
        if ("1".equals(listBean.getFollow())){
            holder.iv_friend.setVisibility(View.VISIBLE);
            holder.iv_follow.setImageResource(R.mipmap.homesearch_btn_followed);
        }else {
            holder.iv_friend.setVisibility(View.GONE);
            holder.iv_follow.setImageResource(R.mipmap.homesearch_btn_follow);
            // The click only swaps this view's icon to the followed image. The bean's follow value
            // stays as it was, and the next bind of this item redraws from that value.
            holder.iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    关注操作图标
                    holder.iv_follow.setImageResource(R.mipmap.homesearch_btn_followed);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the looked-up views so that binding does not need a findViewById for each field on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RadiusImageView riv_head;
        public final TextView tv_name;
        public final TextView tv_id;
        public final ImageView iv_follow;
        public final ImageView iv_friend;

        public ViewHolder(View view) {
            super(view);
            riv_head = (RadiusImageView) view.findViewById(R.id.riv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            iv_follow = (ImageView) view.findViewById(R.id.iv_follow);
            iv_friend = (ImageView) view.findViewById(R.id.iv_friend);
        }
    }
}
