/*
 * Fills one historical-task row from a MyTaskList item: task name, daily watch minutes, claim time
 * and completed count as text, plus a progress bar driven by toComplete.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.List;

//历史任务内容
public class HistoricalTaskAdapter extends BaseQuickAdapter<MyTaskListBean.MyTaskList, BaseViewHolder> {

    private Context mContext;

    public HistoricalTaskAdapter(Context context, List<MyTaskListBean.MyTaskList> data) {
        super(R.layout.fragment_historical_task_item, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyTaskListBean.MyTaskList item) {
        helper.setText(R.id.tv_task_name,item.taskName)
                .setText(R.id.tv_day_time,"每日观看"+item.cycleDay+"分钟视频")
                .setText(R.id.tv_lq_time,"领取时间:"+item.createTime)
                .setText(R.id.tv_compete_num,"已完成"+item.taskCond);
        ProgressBar pb_progress = (ProgressBar) helper.getView(R.id.pb_progress);
        // The bar is updated only when CheckUtils.isNotNull accepts toComplete. The value must
        // then parse as a float, and the int cast truncates it, so "42.9" sets progress 42.
        if (CheckUtils.isNotNull(item.toComplete)) {
            pb_progress.setProgress((int) Float.parseFloat(item.toComplete));
        }
    }
}
