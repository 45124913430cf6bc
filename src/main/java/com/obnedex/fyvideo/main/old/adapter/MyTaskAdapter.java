/*
 * Fills one task row from a MyTaskList item: task name, daily view count, claim, start and end
 * dates, completion text, a progress bar and an image.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

//我的任务内容
public class MyTaskAdapter extends BaseQuickAdapter<MyTaskListBean.MyTaskList, BaseViewHolder> {

    private Context mContext;

    public MyTaskAdapter(Context context, List<MyTaskListBean.MyTaskList> data) {
        super(R.layout.fragment_my_task_item, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyTaskListBean.MyTaskList item) {
        // toComplete is used twice, as text with a "%" suffix here and as the bar's progress
        // below. For example, "37.5" shows "已完成37.5%" and sets progress 37.
        helper.setText(R.id.tv_task_name,item.taskName)
                .setText(R.id.tv_day_time,"每日观看"+item.taskTime+"次数")
                .setText(R.id.tv_receive_time,"领取时间:"+item.createTime)
                .setText(R.id.tv_start_time,"开始时间:"+item.effDate)
                .setText(R.id.tv_end_time,item.expDate+"到期")
                .setText(R.id.tv_complete_num,"已完成"+item.toComplete+"%");
        //完成进度
        ProgressBar pb_progress = (ProgressBar) helper.getView(R.id.pb_progress);
        // The bar keeps its previous value when CheckUtils.isNotNull rejects toComplete. Otherwise
        // the value must parse as a float, and the int cast truncates it.
        if (CheckUtils.isNotNull(item.toComplete)){
            pb_progress.setProgress((int)Float.parseFloat(item.toComplete));
        }
        ImageView mHead = helper.getView(R.id.civ_my_team_head);
        // The image view shows item.vitality, loaded through GlideUtils.loadChatImage.
        GlideUtils.loadChatImage(mContext, item.vitality, mHead);
    }
}
