/*
 * Binds each withdrawal price entry to a row with its name, price and monthly limit. Any exception
 * thrown while setting the texts is caught and its stack trace printed. One bad entry therefore
 * leaves its row partly filled rather than stopping the list.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;

import java.util.List;

public class FruitPriceBreakdownAdapter extends
		BaseQuickAdapter<PriceFruitWithdrawalDetailsListBean.PriceFruitWithdrawalDetailsBean, BaseViewHolder> {
	private Context  mContext;
	private int      mType;

	public FruitPriceBreakdownAdapter(Context mContext, List<PriceFruitWithdrawalDetailsListBean.PriceFruitWithdrawalDetailsBean> list) {
		super(R.layout.itme_fruit_price_breakdown, list);

		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, PriceFruitWithdrawalDetailsListBean.PriceFruitWithdrawalDetailsBean item) {
		try {
			helper.setText(R.id.Key,      item.numName);
			helper.setText(R.id.tv_keys,  item.price);
			helper.setText(R.id.tv_keys02,item.monthLimitNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
