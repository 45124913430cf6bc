/*
 * Shows OpenBlank entries as selectable rows. The selection state lives only in each item's
 * isSelect flag, and convert just reads it. notifyIsSelect and setAllUnSelect change those flags
 * in the adapter's data list and then redraw every row. When notifyIsSelect gets a position inside
 * the list, exactly one item is left selected.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.List;

public class AddNewBlankAdapter extends BaseQuickAdapter<OpenBlankBean.OpenBlank, BaseViewHolder> {

    private Context mContext;
    private List<OpenBlankBean.OpenBlank> list;

    public AddNewBlankAdapter(Context context, List<OpenBlankBean.OpenBlank> data) {
        super(R.layout.select_appeal_type_item, data);
        mContext = context;
        list = data;

    }

    //更新数据
    public void notifyIsSelect(int position) {
        // For position 2 in a list of 4, items 0, 1 and 3 become false and item 2 becomes true. A
        // position outside the list, such as -1, clears every item, which gives the same result as
        // setAllUnSelect.
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).isSelect = true;
            } else {
                getData().get(i).isSelect = false;
            }
        }
        // The whole list is refreshed because any row's flag may have changed.
        notifyDataSetChanged();
    }

    public void setAllUnSelect() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenBlankBean.OpenBlank item) {
        // The row shows bankCode when CheckUtils.isNotNull rejects bankName. Selected rows get
        // black text and the select_appeal_bg background; other rows get gray text and the
        // unselected shape.
        helper
                .setText(R.id.tv_appeal_type, CheckUtils.isNotNull(item.bankName) ? item.bankName : item.bankCode)
                .setTextColor(R.id.tv_appeal_type, item.isSelect ? mContext.getResources().getColor(R.color.black) : mContext.getResources().getColor(R.color.text_gray))
                .setBackgroundRes(R.id.tv_appeal_type, item.isSelect ? R.drawable.select_appeal_bg : R.drawable.shape_appeal_unselect);
    }
}
