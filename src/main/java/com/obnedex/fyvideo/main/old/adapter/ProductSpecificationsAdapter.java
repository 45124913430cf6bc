/*
 * Displays product attribute options (ShopBean.attr_listBean) as text chips. The isTrue flag
 * chooses between two backgrounds that mark an option as picked or not.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.ShopBean;

import java.util.List;

public class ProductSpecificationsAdapter extends BaseQuickAdapter<ShopBean.attr_listBean, BaseViewHolder> {

    private Context mContext;

    public ProductSpecificationsAdapter(Context context, List<ShopBean.attr_listBean> product_attr) {
        super(R.layout.itme_product_specifications,product_attr);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopBean.attr_listBean attr_listBean) {
        TextView mProductSpecificationsTextView = (TextView) baseViewHolder.getView(R.id.mProductSpecificationsTextView);
        mProductSpecificationsTextView.setText(attr_listBean.attr_name);
        // Together the two ifs cover both values of isTrue, so every bind replaces the background:
        // true gets guige_back02 and false gets guige_back. To change what is shown, set isTrue on
        // the items and notify the adapter.
        if (attr_listBean.isTrue){
            mProductSpecificationsTextView.setBackground(mContext.getResources().getDrawable(R.drawable.guige_back02));
        }
        if (!attr_listBean.isTrue){
            mProductSpecificationsTextView.setBackground(mContext.getResources().getDrawable(R.drawable.guige_back));
        }
    }
}
