/*
 * BaseQuickAdapter-based grid that reuses the item_goods layout; convert fills the thumb, name and
 * price views from each item's cover_pic, name and price fields.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.ShoppingBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

/**
 * Mall goods grid (item_goods): cover, name and price of each goods.
 */
public class ShoppingAdapter extends BaseQuickAdapter<ShoppingBean.itmeList, BaseViewHolder> {

    public ShoppingAdapter(Context context, List<ShoppingBean.itmeList> data) {
        super(R.layout.item_goods, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingBean.itmeList item) {
        GlideUtils.loadImage(mContext, item.cover_pic, helper.getView(R.id.thumb));
        // The setText calls chain on the holder; the price gets a yuan sign and no other
        // formatting.
        helper.setText(R.id.name, item.name)
                .setText(R.id.price, "¥" + item.price);
    }
}
