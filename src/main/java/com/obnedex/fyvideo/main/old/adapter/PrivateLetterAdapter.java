/*
 * Lists users for private messages, turning each VideoBean.UserBean into an item_private_letter
 * row with a head image and a nickname. onCreateViewHolder inflates the row, and onBindData copies
 * the item's values into the holder fields. The @BindView fields are assigned by the generated
 * PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding class.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseRvAdapter;
import com.obnedex.fyvideo.main.old.base.BaseRvViewHolder;
import com.obnedex.fyvideo.main.old.bean.VideoBean;

import java.util.List;

public class PrivateLetterAdapter extends BaseRvAdapter<VideoBean.UserBean, PrivateLetterAdapter.PrivateLetterViewHolder> {

    public PrivateLetterAdapter(Context context, List<VideoBean.UserBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(PrivateLetterViewHolder holder, VideoBean.UserBean itemData, int position) {
        // getHead is passed to setImageResource, so it must be a drawable resource id rather than
        // a URL.
        holder.ivHead.setImageResource(itemData.getHead());
        holder.tvName.setText(itemData.getNickName());
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is inherited from BaseRvAdapter. attachToRoot is false so that the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_private_letter, parent, false);
        return new PrivateLetterViewHolder(view);
    }

    public class PrivateLetterViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvName;
        public PrivateLetterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
