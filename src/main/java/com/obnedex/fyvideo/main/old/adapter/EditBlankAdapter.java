/*
 * Shows bank-card entries, one row each with bank name, holder name, card number and opening bank.
 * The background marks the entry whose isSelect flag is set, and a marker appears when defaultFlag
 * is "1". notifyIsSelect keeps at most one entry selected and then redraws, and convert reads the
 * flag back on each bind.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.BlankListBean;

import java.util.List;

public class EditBlankAdapter extends BaseQuickAdapter<BlankListBean.BlankList, BaseViewHolder> {
    private Context mContext;

    public EditBlankAdapter(Context mContext, List<BlankListBean.BlankList> list) {
        super(R.layout.activity_bund_blank_item, list);
        this.mContext = mContext;
    }

    /**
     * Sets isSelect true only at u_position and false everywhere else, so an out-of-range index
     * such as -1 clears every entry. The full redraw lets convert repaint both the old and the new
     * highlight.
     */
    public void notifyIsSelect(int u_position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == u_position) {
                getData().get(i).isSelect = true;
            } else {
                getData().get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BlankListBean.BlankList item) {
        helper.setText(R.id.tv_blank_name, item.bankName)
                .setText(R.id.tv_name, item.realName)
                .setText(R.id.tv_car_number, item.carNo)
                .setText(R.id.tv_address, item.openBank)
                .setBackgroundRes(
                        R.id.ll_blank_bg,
                        item.isSelect ? R.drawable.shape_blanke_bg_select : R.drawable.shape_blank_bg)
                .setVisible(R.id.iv_default, "1".equals(item.defaultFlag));
    }
}
