/*
 * Lays out exchange options as equal-width tiles, each showing the feCoin amount and one
 * counterpart amount picked by the type passed in. The tile size is computed once in the
 * constructor and applied to each bound tile. Selection lives in each item's isSelect flag:
 * notifyIsSelect selects one item and notifyAllUnSelect selects none. Both redraw the whole list
 * so convert repaints the selected and unselected backgrounds.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;

import java.util.List;

public class ExchangePitchAdapter extends
        BaseQuickAdapter<PitchExchangeListBean.PitchExchangeList, BaseViewHolder> {
    private Context mContext;
    private final RelativeLayout.LayoutParams mPicParams;
    /**
     * A type of 0 shows yeCoin as the second amount; any other value shows geCoin.
     */
    private int mType;

    public ExchangePitchAdapter(Context mContext, List<PitchExchangeListBean.PitchExchangeList> list, int type) {
        super(R.layout.activity_pitch_exchange_item, list);

        this.mContext = mContext;

        // Width is half of the screen width minus 55dp, so two tiles share a row; height is a
        // fixed 75dp. On a 1080px screen with 55dp at 165px, tiles are (1080 - 165) / 2 = 457px
        // wide.
        int winWidht = ViewUtils.getWidth(mContext);
        this.mType = type;
        mPicParams = new RelativeLayout.LayoutParams(
                (winWidht - ViewUtils.dp2px(mContext, 55)) / 2, ViewUtils.dp2px(mContext, 75));
    }

    public void notifyIsSelect(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).isSelect = true;
            } else {
                getData().get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    public void notifyAllUnSelect() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PitchExchangeListBean.PitchExchangeList item) {
        helper.setText(R.id.tv_exchange_money, item.feCoin + " 福币")
                .setText(R.id.tv_y_num, mType == 0 ? item.yeCoin + " 音值" : item.geCoin + " 平安果")
                .setBackgroundRes(
                        R.id.ll_exchange,
                        item.isSelect ? R.drawable.shape_select_exchange : R.drawable.shape_unselect_exchange);
        LinearLayout ll_exchange = helper.getView(R.id.ll_exchange);
        ll_exchange.setLayoutParams(mPicParams);
    }
}
