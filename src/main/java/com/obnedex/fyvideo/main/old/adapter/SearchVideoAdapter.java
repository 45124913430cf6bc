/*
 * Shows video search results as item_search_video_live tiles. Each tile loads its item's avatar
 * URL into iv_pic through GlideUtils.loadImage. The list is held by reference, and its size drives
 * getItemCount.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.GetSearchVideoListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.ViewHolder> {

    private Context context;
    /**
     * This field is package-private and not final, so code in the same package can replace the
     * list. The adapter must be notified after that happens.
     */
    List<GetSearchVideoListBean.ListBean> datas;

    public SearchVideoAdapter(Context context, List<GetSearchVideoListBean.ListBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_search_video_live, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into datas, so the list must not shrink without notifying the
        // adapter first.
        GetSearchVideoListBean.ListBean listBean = datas.get(position);
        GlideUtils.loadImage(context,listBean.getAvatar(),holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Keeps only the iv_pic view, found once when the holder is created and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        public ViewHolder(View convertView) {
            super(convertView);
            ivIcon = (ImageView)convertView.findViewById(R.id.iv_pic);
        }
    }
}
