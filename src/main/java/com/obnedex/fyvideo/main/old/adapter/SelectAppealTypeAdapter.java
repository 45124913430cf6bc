/*
 * Lists appeal types as single-choice options. notifyIsSelect and setAllUnSelect set the isSelect
 * flag on the items in getData() and then redraw every row. convert then paints each row's text
 * color and background from that flag.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.FileAppealTypeBean;

import java.util.List;

public class SelectAppealTypeAdapter extends BaseQuickAdapter<FileAppealTypeBean.FileAppealType, BaseViewHolder> {
    private Context mContext;
    private List<FileAppealTypeBean.FileAppealType> list;

    public SelectAppealTypeAdapter(Context context, List<FileAppealTypeBean.FileAppealType> inteList) {
        super(R.layout.select_appeal_type_item, inteList);
        mContext = context;
        list = inteList;
    }

    /**
     * Sets isSelect to true at index pos and false everywhere else. With four items and pos 2,
     * only item 2 is selected. A pos below 0 or past the end leaves no item selected.
     */
    public void notifyIsSelect(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == pos) {
                getData().get(i).isSelect = true;
            } else {
                getData().get(i).isSelect = false;
            }
        }
        // This is needed because only convert reads isSelect. Without it, the visible rows would
        // keep their old colors.
        notifyDataSetChanged();
    }

    public void setAllUnSelect() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileAppealTypeBean.FileAppealType item) {
        // Selected rows get black text on select_appeal_bg, and the others get text_gray on
        // shape_appeal_unselect.
        helper.setText(R.id.tv_appeal_type, item.appealTypeName)
                .setTextColor(R.id.tv_appeal_type, item.isSelect ? mContext.getResources().getColor(R.color.black) : mContext.getResources().getColor(R.color.text_gray))
                .setBackgroundRes(R.id.tv_appeal_type, item.isSelect ? R.drawable.select_appeal_bg : R.drawable.shape_appeal_unselect);
    }
}
