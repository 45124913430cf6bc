/*
 * BaseQuickAdapter-based grid: convert loads each item's pic_url into the pic view through
 * GlideUtils and writes its name. It has no click handling of its own.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.ShoppingTypeBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

/**
 * Mall category grid (item_shop_type): the category's picture and name.
 */
public class ShoppingTypeAdapter extends BaseQuickAdapter<ShoppingTypeBean.itmeShoppingTypeList, BaseViewHolder> {

    /**
     * The context is stored in the base class's mContext so that convert can hand it to the image
     * loader.
     */
    public ShoppingTypeAdapter(Context context, List<ShoppingTypeBean.itmeShoppingTypeList> data) {
        super(R.layout.item_shop_type, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingTypeBean.itmeShoppingTypeList item) {
        GlideUtils.loadImage(mContext, item.pic_url, helper.getView(R.id.pic));
        helper.setText(R.id.name, item.name);
    }
}
