/*
 * Binds each NewGuideBean.NewGuide to an activity_new_guide_item row, showing its textName and
 * making the add icon a clickable child.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;

import java.util.List;

public class NewGuideAdapter extends BaseQuickAdapter<NewGuideBean.NewGuide, BaseViewHolder> {
    private Context mContext;
    public NewGuideAdapter(Context context, List<NewGuideBean.NewGuide> list){
        super(R.layout.activity_new_guide_item,list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGuideBean.NewGuide item) {
        // addOnClickListener only registers iv_add as a clickable child. The tap goes to whatever
        // OnItemChildClickListener the owner sets on this adapter, along with the row position.
        helper.setText(R.id.tv_content, item.textName)
                .addOnClickListener(R.id.iv_add);
    }
}
