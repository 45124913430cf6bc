/*
 * Renders red-packet or balance transaction rows: the trade name, a formatted time, and a signed
 * amount whose decimal pattern depends on the mode passed at construction.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;

import java.util.List;

/**
 * 我的红包、流水
 * 余额流水
 */
public class MyLuckyMoneyAdapter extends BaseQuickAdapter<MyLuckMoneyBean.MyLuckMoney, BaseViewHolder> {

    private Context mContext;
    /**
     * Mode 1 formats amounts with the pattern "0.00", and any other value uses "0.0000".
     */
    private int mType;

    public MyLuckyMoneyAdapter(Context context, List<MyLuckMoneyBean.MyLuckMoney> data, int intType) {
        super(R.layout.activity_my_lucky_money_item, data);
        this.mContext = context;
        this.mType = intType;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyLuckMoneyBean.MyLuckMoney item) {
        // createTime is formatted with DateUtil.hourdatePattern only when CheckUtils.isNotNull
        // accepts it; otherwise the time label is left blank.
        helper.setText(R.id.tv_name, item.tradeName)
                .setText(R.id.tv_time, (CheckUtils.isNotNull(item.createTime)) ? DateUtil.LongToString(item.createTime, DateUtil.hourdatePattern) : "");
        TextView tvNum = helper.getView(R.id.tv_num);

        if (mType == 1) {

            // A feeInDee of "1" prefixes "+", and anything else, null included, prefixes "-". The
            // sign is added as text rather than taken from fee itself.
            if ("1".equals(item.feeInDee)) {
                tvNum.setText("+" + CheckUtils.getDecimalFormat(item.fee, "0.00"));
            } else {
                tvNum.setText("-" + CheckUtils.getDecimalFormat(item.fee, "0.00"));
            }

        } else {
            if ("1".equals(item.feeInDee)) {
                tvNum.setText("+" + CheckUtils.getDecimalFormat(item.fee, "0.0000"));
            } else {
                tvNum.setText("-" + CheckUtils.getDecimalFormat(item.fee, "0.0000"));
            }
        }

    }
}
