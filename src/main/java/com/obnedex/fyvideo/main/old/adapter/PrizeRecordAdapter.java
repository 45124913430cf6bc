/*
 * Shows prize records as dialog_team_recrod_item rows with the creation time and turntable name,
 * striping row backgrounds by position.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PrizeRecordBean;

import java.util.List;

public class PrizeRecordAdapter extends BaseQuickAdapter<PrizeRecordBean.PrizeRecord, BaseViewHolder> {
    private Context mContext;
    public PrizeRecordAdapter(Context context, List<PrizeRecordBean.PrizeRecord> list){
        super(R.layout.dialog_team_recrod_item,list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeRecordBean.PrizeRecord item) {
        helper.setText(R.id.tv_team_record_date, item.createTime)
                .setText(R.id.tv_team_record_num, item.turntableName);
        LinearLayout mLLTeamAdd = (LinearLayout) helper.getView(R.id.ll_team_record);
        // getPosition is the holder's position in the RecyclerView. Rows 0, 2 and 4 get
        // color_EEEEEE, and rows 1 and 3 get white. Both branches set a color, so a reused row
        // never keeps the stripe of its old position.
        if (helper.getPosition()%2==0){
            mLLTeamAdd.setBackgroundColor(mContext.getResources().getColor(R.color.color_EEEEEE));
        }else{
            mLLTeamAdd.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
