/*
 * BaseQuickAdapter-based grid whose cells convert draws from each item's pendantId, pendantUrl,
 * pendantName and isSelect. notifyIsSelect rewrites isSelect on every item and then redraws, so
 * the selection lives in the items themselves.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PendantHeadListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

/**
 * Avatar pendant grid (item_set_pendant). The "unSelect" entry stands for no pendant; the chosen
 * entry (isSelect) is highlighted.
 */
public class SetPendantAdapter extends BaseQuickAdapter<PendantHeadListBean.PendantHeadList, BaseViewHolder> {

    public SetPendantAdapter(Context context, List<PendantHeadListBean.PendantHeadList> data) {
        super(R.layout.item_set_pendant, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PendantHeadListBean.PendantHeadList item) {
        ImageView pic = helper.getView(R.id.pic);
        // The sentinel id shows no image and a fixed label; clearing the drawable also keeps a
        // recycled cell from showing a previous pendant.
        if ("unSelect".equals(item.pendantId)) {
            pic.setImageDrawable(null);
            helper.setText(R.id.name, "无挂件");
        } else {
            GlideUtils.loadImage(mContext, item.pendantUrl, pic);
            helper.setText(R.id.name, item.pendantName);
        }
        // Set on both branches so that a recycled cell drops an old highlight; the unselected
        // colour is fully transparent.
        helper.itemView.setBackgroundColor(item.isSelect ? 0xFFDDF7F1 : 0x00000000);
    }

    /**
     * Marks the entry at position as the only chosen one.
     */
    public void notifyIsSelect(int position) {
        // Every entry is rewritten, so exactly one is chosen when position is in range and none
        // when it is not; for example, -1 clears the selection.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = i == position;
        }
        notifyDataSetChanged();
    }
}
