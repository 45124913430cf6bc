/*
 * Binds each gift record to a row with its trade name, time and a signed count.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;

import java.util.List;

public class GiftRecordAdapter extends BaseQuickAdapter<GiftRecordListBean.GiftRecordList, BaseViewHolder> {
    private Context mContext;

    public GiftRecordAdapter(Context mContext, List<GiftRecordListBean.GiftRecordList> list) {
        super(R.layout.activity_gift_record_item, list);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordListBean.GiftRecordList item) {
        helper.setText(R.id.tv_from, item.tradeName)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_num, "1".equals(item.type) ? "+" + item.nums : "-" + item.nums);
    }
}
