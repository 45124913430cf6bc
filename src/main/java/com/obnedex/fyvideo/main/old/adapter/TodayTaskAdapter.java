/*
 * Shows today's tasks as rows of name, count and percent complete, adding the count unit after
 * time and a percent sign after completion, so a completion of 40 shows as "40%".
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TodayTaskBean;

import java.util.List;

public class TodayTaskAdapter extends BaseQuickAdapter<TodayTaskBean.TodayTask.Today, BaseViewHolder> {

    private Context mContext;

    public TodayTaskAdapter(Context context, List<TodayTaskBean.TodayTask.Today> data) {
        super(R.layout.fragment_today_task_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayTaskBean.TodayTask.Today item) {
        helper.setText(R.id.tv_task_name, item.taskName)
                .setText(R.id.tv_task_time, item.time + "次")
                .setText(R.id.tv_task_progress, item.completion + "%");
    }
}
