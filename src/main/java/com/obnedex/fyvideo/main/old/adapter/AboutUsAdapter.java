/*
 * Binds each NewGuide entry's textName into one row of the about-us item layout. The quick-adapter
 * base class inflates the layout and calls convert once per row.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;

import java.util.List;

public class AboutUsAdapter extends BaseQuickAdapter<NewGuideBean.NewGuide, BaseViewHolder> {
    private Context mContext;

    public AboutUsAdapter(Context context, List<NewGuideBean.NewGuide> datas) {
        super(R.layout.activity_about_us_item, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGuideBean.NewGuide item) {
        // Only the name is bound; no other NewGuide field appears in the row.
        helper
                .setText(R.id.tv_about_name, item.textName);
    }


}
