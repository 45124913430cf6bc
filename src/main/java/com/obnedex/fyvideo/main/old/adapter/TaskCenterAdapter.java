/*
 * Fills each task-center card from one task entry, building labelled text for claim counts, reward
 * values, income ratio, progress and valid days. The task status decides which controls show:
 * status "3" shows the lock overlay and status "1" shows the exchange button, and both are click
 * targets. The icon is loaded separately through Glide after the text is set.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

public class TaskCenterAdapter extends BaseQuickAdapter<MyTaskListBean.MyTaskList, BaseViewHolder> {

    private Context mContext;

    public TaskCenterAdapter(Context context, List<MyTaskListBean.MyTaskList> data) {
        super(R.layout.fragment_task_center_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskListBean.MyTaskList item) {
        // Prices and values go through CheckUtils.getDecimalFormat before display. The claim label
        // reads claimed over limit, so myClaim 2 and limitNum 5 give a label ending in "2/5".
        helper.setText(R.id.tv_task_center_name, item.taskName)
                .setText(R.id.tv_lingqu_num, "任务可同时领取数:" + item.myClaim + "/" + item.limitNum)
                .setText(R.id.tv_duihuan_num, CheckUtils.getDecimalFormat(item.price) + "颗")
                .setText(R.id.tv_syg_num, CheckUtils.getDecimalFormat(item.allValue )+ "颗")
                .setText(R.id.tv_hyd_num, item.taskCond)
                .setText(R.id.tv_gg_num, item.taskCond)
                .setText(R.id.tv_pag_num, "完成收益平安果:" + CheckUtils.getDecimalFormat(item.allValue) + "颗")
                .setText(R.id.tv_sypag_num, "兑换所需平安果:" + CheckUtils.getDecimalFormat(item.price) + "颗")
                .setText(R.id.tv_sybl_num, "完成收益比例:" + item.lncomeRatio)
                .setText(R.id.tv_progress, item.toComplete)
                .setVisible(R.id.fl_suo_bg, "3".equals(item.status))
                .addOnClickListener(R.id.iv_exchange)
                .addOnClickListener(R.id.fl_suo_bg)
                .setText(R.id.tv_tv_person_num, CheckUtils.isNotNull(item.recommTeamNum) ? item.recommTeamNum : "")
                .setText(R.id.tv_tv_person_total, CheckUtils.isNotNull(item.teamNum) ? "/" + item.teamNum : "")
                .setText(R.id.tv_task_tip, item.specialNote)
                .setVisible(R.id.tv_task_tip, CheckUtils.isNotNull(item.specialNote))
                .setVisible(R.id.iv_exchange, "1".equals(item.status))
                .setText(R.id.tv_rw_time, "此任务有效时间:" + item.produceDay + "天");

        // The icon URL comes from the vitality field.
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtils.loadChatImage(mContext, item.vitality, ivIcon);
    }
}
