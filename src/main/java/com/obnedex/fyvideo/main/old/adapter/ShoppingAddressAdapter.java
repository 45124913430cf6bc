/*
 * Shows the user's shipping addresses as rows, with name, phone and the full address. A default
 * marker appears only on the default address. Delete and edit icons are registered as child-click
 * targets, so taps on them reach the adapter's item-child click listener instead of the row's item
 * click.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;

import java.util.List;

public class ShoppingAddressAdapter extends BaseQuickAdapter<MyShopAddressBean.MyShopAddress.ShopAddress, BaseViewHolder> {
    private Context mContext;

    public ShoppingAddressAdapter(Context context, List<MyShopAddressBean.MyShopAddress.ShopAddress> data) {
        super(R.layout.activity_shop_address_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopAddressBean.MyShopAddress.ShopAddress item) {
        // The four address parts are joined with no separator, so province, city, district and
        // detail must already read correctly when simply run together.
        helper.setText(R.id.tv_shop_shopping_name, item.name)
                .setText(R.id.tv_shop_shopping_phone, item.mobile)
                .setText(R.id.tv_shop_shopping_address, item.province + item.city + item.district + item.detail)
                .setVisible(R.id.tv_shop_address_default, "1".equals(item.is_default))
                .addOnClickListener(R.id.iv_shopping_delete)
                .addOnClickListener(R.id.iv_shopping_update);


    }
}
