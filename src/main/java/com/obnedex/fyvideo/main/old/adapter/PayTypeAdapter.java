/*
 * Renders one row per payment option in itme_pay_type_adapter. The name is always set, and the
 * payWay code picks the icon: codes "1", "4" and "5" each map to their own drawable.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeAnyBean.PaySBean, BaseViewHolder> {

    public PayTypeAdapter(List<PayTypeAnyBean.PaySBean> data) {
        super(R.layout.itme_pay_type_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayTypeAnyBean.PaySBean item) {
        TextView mPayName = (TextView) baseViewHolder.itemView.findViewById(R.id.mPayName);
        mPayName.setText(item.payName);

        // payWay must be non-null, because equals is called on it. Any code other than "1", "4" or
        // "5" leaves mPayIcon untouched, so the row keeps whatever icon the layout or an earlier
        // binding of this reused view set.
        if (item.payWay.equals("1")){
            ImageView mPayIcon = (ImageView) baseViewHolder.itemView.findViewById(R.id.mPayIcon);
            // Context.getDrawable with one argument needs API level 21 or later.
            mPayIcon.setImageDrawable(baseViewHolder.itemView.getContext().getDrawable(R.drawable.ic_wx_icon));
        }

        if (item.payWay.equals("4")){
            ImageView mPayIcon = (ImageView) baseViewHolder.itemView.findViewById(R.id.mPayIcon);
            mPayIcon.setImageDrawable(baseViewHolder.itemView.getContext().getDrawable(R.drawable.ic_yl_icon));
        }

        if (item.payWay.equals("5")){
            ImageView mPayIcon = (ImageView) baseViewHolder.itemView.findViewById(R.id.mPayIcon);
            mPayIcon.setImageDrawable(baseViewHolder.itemView.getContext().getDrawable(R.drawable.ic_zfb_icon));
        }

    }
}
