/*
 * Lists who received a red packet, when they received it and how much, reusing the
 * activity_gift_record_item layout.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.List;

public class RedPicketRecordDetailsAdapter extends BaseQuickAdapter<RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord, BaseViewHolder> {
    private Context mContext;
    public RedPicketRecordDetailsAdapter(Context context, List<RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord> list){
        super(R.layout.activity_gift_record_item,list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord item) {
        // Each field goes through CheckUtils.isNotNull and falls back to "" when that check fails.
        // A missing name, time or amount therefore shows as blank text instead of going to setText
        // unchecked.
        helper.setText(R.id.tv_from,CheckUtils.isNotNull(item.name)?item.name:"")
                .setText(R.id.tv_time,CheckUtils.isNotNull(item.receiveTime)?item.receiveTime:"")
                .setText(R.id.tv_num,CheckUtils.isNotNull(item.money)?item.money:"");
    }
}
