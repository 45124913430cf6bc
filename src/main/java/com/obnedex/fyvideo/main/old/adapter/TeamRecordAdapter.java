/*
 * Lists team record rows of date and count, striping their backgrounds by position so neighbouring
 * rows differ. Even positions get color_EEEEEE and odd ones white, so row 0 is grey, row 1 white,
 * row 2 grey again.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TeamRecordBean;

import java.util.List;

public class TeamRecordAdapter extends BaseQuickAdapter<TeamRecordBean.TeamRecord, BaseViewHolder> {
    private Context mContext;

    public TeamRecordAdapter(Context context, List<TeamRecordBean.TeamRecord> data) {
        super(R.layout.dialog_team_recrod_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRecordBean.TeamRecord item) {
        helper.setText(R.id.tv_team_record_date, item.date)
                .setText(R.id.tv_team_record_num, item.num);
        LinearLayout ll = helper.getView(R.id.ll_team_record);
        // The colour is set on both branches because recycled rows keep their old background, and
        // setting only one colour would leave wrong stripes after scrolling.
        if (helper.getPosition() % 2 == 0) {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.color_EEEEEE));
        } else {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
