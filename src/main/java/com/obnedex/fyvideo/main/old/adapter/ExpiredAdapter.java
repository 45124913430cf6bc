/*
 * Binds each settlement-state entry to a row showing its task name, creation time and day value
 * with a plus sign in front.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.List;

public class ExpiredAdapter extends BaseQuickAdapter<TaskSettlementStateBean.TaskSettlementState, BaseViewHolder> {
    private Context mContext;

    public ExpiredAdapter(Context mContext, List<TaskSettlementStateBean.TaskSettlementState> list) {
        super(R.layout.fragment_expird_item, list);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSettlementStateBean.TaskSettlementState item) {
        helper.setText(R.id.tv_task_name, item.taskName)
                .setText(R.id.tv_task_date, CheckUtils.isNotNull(item.createTime) && CheckUtils.isNotNull(item.createTime) ? item.createTime : "")
                .setText(R.id.tv_num, "+" + item.dayValue);
    }
}
