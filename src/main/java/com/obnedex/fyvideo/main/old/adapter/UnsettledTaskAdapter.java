/*
 * Lists tasks still waiting for settlement, each with its name, creation time and day value shown
 * as a gain. A missing createTime shows an empty date, and the value always gets a leading plus
 * sign, so a dayValue of 5 displays "+5".
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.List;

public class UnsettledTaskAdapter extends BaseQuickAdapter<TaskSettlementStateBean.TaskSettlementState, BaseViewHolder> {
    private Context mContext;

    public UnsettledTaskAdapter(Context context, List<TaskSettlementStateBean.TaskSettlementState> data) {
        super(R.layout.fragment_unsettled_task_item, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskSettlementStateBean.TaskSettlementState item) {
        helper.setText(R.id.tv_task_name, item.taskName)
                .setText(R.id.tv_task_date, CheckUtils.isNotNull(item.createTime) ? item.createTime : "")
                .setText(R.id.tv_num, "+" + item.dayValue);

    }
}
