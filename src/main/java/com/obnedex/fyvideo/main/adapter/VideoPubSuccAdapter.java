/*
 * Fixed list of four share targets, built once in the constructor. TYPES gives each MobBean its
 * type, and NAMES gives the label at the same index, so the two arrays must keep the same length
 * and order. Taps go to an optional OnItemClickListener, along with the bean and its position.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.interfaces.OnItemClickListener;
import com.obnedex.common.mob.MobBean;
import com.obnedex.fyvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share platforms (item_share): WeChat, Moments, QQ, QQ zone. A tap hands the platform's
 * MobBean to the item click listener.
 */
public class VideoPubSuccAdapter extends RecyclerView.Adapter<VideoPubSuccAdapter.Vh> {

    /**
     * Index i of TYPES pairs with index i of NAMES, so adding a platform means adding an entry to
     * both arrays.
     */
    private static final String[] TYPES = {"wx", "wchat", "qq", "qzone"};
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};

    private Context mContext;
    private List<MobBean> mList = new ArrayList<>();
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public VideoPubSuccAdapter(Context context) {
        mContext = context;
        for (String type : TYPES) {
            mList.add(new MobBean(type));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, final int position) {
        final MobBean bean = mList.get(position);
        // The icon slot shows only the label's first character; for example, "QQ空间" gives "Q".
        vh.mIcon.setText(NAMES[position].substring(0, 1));
        vh.mText.setText(NAMES[position]);
        // The listener is re-created on each bind to capture this row's bean and position; with no
        // listener set, a tap does nothing.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mIcon;
        TextView mText;

        public Vh(View itemView) {
            super(itemView);
            mIcon = (TextView) itemView.findViewById(R.id.tv_icon);
            mText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
