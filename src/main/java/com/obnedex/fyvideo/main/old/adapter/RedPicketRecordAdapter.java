/*
 * Lists red packet transactions with the trade name, the time and a signed amount.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;

import java.util.List;

public class RedPicketRecordAdapter extends BaseQuickAdapter<RedPicketRecordBean.RedPicketRecord, BaseViewHolder> {
    private Context mContext;
    public RedPicketRecordAdapter(Context context, List<RedPicketRecordBean.RedPicketRecord> list){
        super(R.layout.activity_red_record_item,list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPicketRecordBean.RedPicketRecord item) {
        // packType decides the sign: "1" adds a "+" prefix, and any other value, including null,
        // adds "-". With money "8.8", packType "1" shows "+8.8" and "2" shows "-8.8". Calling
        // equals on the literal keeps a null packType from throwing.
        helper.setText(R.id.tv_name, item.tradeName)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_trade,"1".equals(item.packType)?"+"+item.money:"-"+item.money);
    }
}
