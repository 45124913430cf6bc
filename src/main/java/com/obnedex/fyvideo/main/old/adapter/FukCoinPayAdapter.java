/*
 * Shows payment options in the same tile layout as ExchangePitchAdapter. Each tile gives the rnb
 * amount with a unit label and one coin amount picked by type. Tile size is computed once from the
 * screen width. Selection lives in each item's isSelect flag, which notifyIsSelect or
 * notifyAllUnSelect sets before redrawing everything so convert repaints the backgrounds.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.FukCoinPayBean;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;

import java.util.List;

public class FukCoinPayAdapter extends
        BaseQuickAdapter<FukCoinPayBean.FukCoinPay, BaseViewHolder> {
    private Context mContext;
    private final RelativeLayout.LayoutParams mPicParams;
    private int mType;

    public FukCoinPayAdapter(Context mContext, List<FukCoinPayBean.FukCoinPay> list, int type) {
        super(R.layout.activity_pitch_exchange_item, list);

        this.mContext = mContext;
        // A type of 0 shows fuCoin; any other value shows gzCoin.
        mType = type;

        int winWidht = ViewUtils.getWidth(mContext);
        // Each tile is half of the screen width less 55dp, so two share a row, with a fixed 75dp
        // height. On a 720px screen with 55dp at 110px, tiles are (720 - 110) / 2 = 305px wide.
        mPicParams = new RelativeLayout.LayoutParams(
                (winWidht - ViewUtils.dp2px(mContext, 55)) / 2, ViewUtils.dp2px(mContext, 75));
    }

    /**
     * Marks only the item at position as selected and clears the rest; a position outside the list
     * clears all, like notifyAllUnSelect.
     */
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
    protected void convert(BaseViewHolder helper, FukCoinPayBean.FukCoinPay item) {
        helper.setText(R.id.tv_exchange_money, item.rnb + "元")
                .setText(R.id.tv_y_num, mType == 0 ? item.fuCoin + "福币" : item.gzCoin + "平安果")
                .setBackgroundRes(
                        R.id.ll_exchange,
                        item.isSelect ? R.drawable.shape_select_exchange : R.drawable.shape_unselect_exchange);
        LinearLayout ll_exchange = helper.getView(R.id.ll_exchange);
        ll_exchange.setLayoutParams(mPicParams);
    }
}
