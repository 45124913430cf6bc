/*
 * Shows a shop's GoodsBean list from RefreshAdapter in item_goods cells. Every tap calls
 * RouteUtil.forwardGoodsDetail with the goods id, a constant true and mSelf. mSelf is fixed at
 * construction and passed unchanged for every row.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.fyvideo.R;

/**
 * A shop's goods grid (item_goods). A tap opens the goods detail from the shop; the shop's owner
 * (self) also gets the detail's edit options there.
 */
public class ShopDetailAdapter extends RefreshAdapter<GoodsBean> {

    /**
     * Set once in the constructor and never changed, so all rows route the same way.
     */
    private boolean mSelf;

    public ShopDetailAdapter(Context context, boolean self) {
        super(context);
        mSelf = self;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position));
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mThumb;
        TextView mName;
        TextView mPrice;

        public Vh(View itemView) {
            super(itemView);
            mThumb = (ImageView) itemView.findViewById(R.id.thumb);
            mName = (TextView) itemView.findViewById(R.id.name);
            mPrice = (TextView) itemView.findViewById(R.id.price);
        }

        void setData(final GoodsBean bean) {
            ImgLoader.display(mContext, bean.getThumb(), mThumb);
            mName.setText(bean.getName());
            // The price is shown as received, prefixed with the yuan sign; no formatting is
            // applied here.
            mPrice.setText("¥" + bean.getPrice());
            // Rebuilt on each bind so that the click captures the goods bound now, not goods a
            // recycled holder showed earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.forwardGoodsDetail(bean.getId(), true, mSelf);
                }
            });
        }
    }
}
