/*
 * Lists value-added records, one row each, showing the creation time, item name and price as text.
 * Rows are striped with alternating background colours.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.AddValueBean;

import java.util.List;

public class AddValueRecordAdapter extends BaseQuickAdapter<AddValueBean.AddValue, BaseViewHolder> {

    private Context mContext;

    public AddValueRecordAdapter(Context context, List<AddValueBean.AddValue> data) {
        super(R.layout.dialog_add_value_record_item, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddValueBean.AddValue item) {
        helper
                .setText(R.id.tv_add_value_date, item.createTime)
                .setText(R.id.tv_task_name, item.itemName)
                .setText(R.id.tv_add_value_cash, item.price);
        LinearLayout ll_team_record = (LinearLayout) helper.getView(R.id.ll_team_record);
        // The parity of the holder's position picks the stripe: positions 0, 2 and 4 get
        // color_EEEEEE, and 1, 3 and 5 get white. Both branches set a colour, so a recycled row
        // never keeps the stripe of the row it last showed.
        if (helper.getPosition() % 2 == 0) {
            ll_team_record.setBackgroundColor(mContext.getResources().getColor(R.color.color_EEEEEE));
        } else {
            ll_team_record.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
