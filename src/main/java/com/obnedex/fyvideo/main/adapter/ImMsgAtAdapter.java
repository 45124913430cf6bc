/*
 * Each Vh registers itself once as the click listener for its row, avatar and cover, and keeps the
 * most recently bound bean in mBean. onClick then routes by which view was hit. Rows come from
 * RefreshAdapter's mList. mActionListener is read on every click, so it may be set or replaced at
 * any time.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.bean.ImMsgAtBean;

/**
 * "@ me" rows (item_at): the mentioner's avatar and name, the text, the video cover. The avatar,
 * the cover and the rest of the row each report to their own ActionListener method.
 */
public class ImMsgAtAdapter extends RefreshAdapter<ImMsgAtBean> {

    private ActionListener mActionListener;

    public ImMsgAtAdapter(Context context) {
        super(context);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_at, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position));
    }

    class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mAvatar;
        TextView mName;
        TextView mContent;
        ImageView mCover;
        /**
         * Updated on every bind, so a recycled holder always reports the row it currently shows.
         */
        ImMsgAtBean mBean;

        public Vh(View itemView) {
            super(itemView);
            mAvatar = (ImageView) itemView.findViewById(R.id.riv_head);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_comment);
            mCover = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            // Listeners are set once here rather than on each bind; this works because onClick
            // reads mBean instead of capturing a bean.
            itemView.setOnClickListener(this);
            mAvatar.setOnClickListener(this);
            mCover.setOnClickListener(this);
        }

        void setData(ImMsgAtBean bean) {
            mBean = bean;
            UserBean u = bean.getUserBean();
            // Without userInfo the row falls back to the default head image and shows the raw uid
            // as the name.
            if (u != null) {
                ImgLoader.display(mContext, u.getAvatar(), mAvatar);
                mName.setText(u.getUserNiceName());
            } else {
                mAvatar.setImageResource(R.mipmap.default_head);
                mName.setText(bean.getUid());
            }
            mContent.setText(bean.getContent());
            ImgLoader.display(mContext, bean.getVideoThumb(), mCover);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set and a bean has been bound.
            if (mActionListener == null || mBean == null) {
                return;
            }
            if (v == mAvatar) {
                mActionListener.onAvatarClick(mBean);
            } else if (v == mCover) {
                mActionListener.onVideoClick(mBean);
            } else {
                mActionListener.onItemClick(mBean);
            }
        }
    }

    /**
     * Implemented by the screen that uses this adapter; each of the three click targets maps to
     * one method.
     */
    public interface ActionListener {
        void onAvatarClick(ImMsgAtBean bean);

        void onItemClick(ImMsgAtBean bean);

        void onVideoClick(ImMsgAtBean bean);
    }
}
