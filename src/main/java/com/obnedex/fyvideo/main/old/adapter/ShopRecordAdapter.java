/*
 * Binds one row per shop order to the shop-record item layout, showing the order's time, number,
 * status text and the name and total price of its first detail entry. Each element of the list
 * passed to the constructor becomes one row, filled in when the row is bound.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.ShopRecordListBean;

import java.util.List;

public class ShopRecordAdapter extends BaseQuickAdapter<ShopRecordListBean.shopRecordList.shopRecord, BaseViewHolder> {

    private Context mContext;
    public ShopRecordAdapter(Context context, List<ShopRecordListBean.shopRecordList.shopRecord> data) {
        super(R.layout.activity_shop_record_item, data);
        mContext = context;
    }

    /**
     * Expects item.detail to hold at least one entry with goods_info set, since only index 0 is
     * read; an empty detail list makes get(0) throw while the row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopRecordListBean.shopRecordList.shopRecord item) {

        helper.setText(R.id.tv_shop_record_time, item.created_at)
                .setText(R.id.tv_shop_record_no, item.order_no)
                .setText(R.id.tv_shop_record_name, item.detail.get(0).goods_info.name)
                .setText(R.id.tv_shop_record_price, item.detail.get(0).total_price)
                .setText(R.id.tv_shop_record_state, item.status_text);
    }
}
