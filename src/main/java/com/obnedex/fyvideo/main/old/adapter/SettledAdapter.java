/*
 * Lists settled task entries as fragment_settled_task_item rows, each showing the formatted
 * creation time, the task name and the day value with a plus sign.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.DateUtil;

import java.util.List;

/**
 * The list passed to the constructor becomes the adapter's data, and each row is bound only
 * through convert.
 */
public class SettledAdapter extends BaseQuickAdapter<TaskSettlementStateBean.TaskSettlementState, BaseViewHolder> {
    private Context mContext;
    public SettledAdapter(Context context, List<TaskSettlementStateBean.TaskSettlementState> list){
        super(R.layout.fragment_settled_task_item,list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSettlementStateBean.TaskSettlementState item) {
        // createTime is shown formatted with hourdatePattern, or replaced by "" when that
        // result is null. dayValue gets a "+" prefix, so 10 shows as "+10".
        helper.setText(R.id.tv_settled_date,CheckUtils.
                isNotNull(DateUtil.LongToString(item.createTime, DateUtil.hourdatePattern))? DateUtil.LongToString(item.createTime, DateUtil.hourdatePattern) : "")
                .setText(R.id.tv_task_name,item.taskName)
                .setText(R.id.tv_num,"+"+item.dayValue);
    }
}
