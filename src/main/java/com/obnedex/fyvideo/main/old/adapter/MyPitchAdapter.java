/*
 * Renders transaction rows on the same layout as MyLuckyMoneyAdapter, with the same name and time
 * handling, but prints the fee with no number formatting.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;

import java.util.List;

//红包流水
public class MyPitchAdapter extends BaseQuickAdapter<MyLuckMoneyBean.MyLuckMoney, BaseViewHolder> {

    private Context mContext;

    public MyPitchAdapter(Context context, List<MyLuckMoneyBean.MyLuckMoney> data) {
        super(R.layout.activity_my_lucky_money_item, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyLuckMoneyBean.MyLuckMoney item) {
        helper.setText(R.id.tv_name, item.tradeName)
                .setText(R.id.tv_time, (CheckUtils.isNotNull(item.createTime)) ? DateUtil.LongToString(item.createTime, DateUtil.hourdatePattern) : "");
        // The sign comes from feeInDee and is "+" only for "1". The fee is appended as stored, so
        // a fee of 3.5 shows as "+3.5" or "-3.5".
        helper.setText(R.id.tv_num, "1".equals(item.feeInDee) ? ("+" + item.fee) : ("-" + item.fee));

    }
}
