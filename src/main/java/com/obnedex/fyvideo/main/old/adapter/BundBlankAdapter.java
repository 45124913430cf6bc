/*
 * Lists bound bank cards, showing the bank name, the holder's real name, the card number and the
 * opening branch. The default card is marked with an icon.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.BlankListBean;

import java.util.List;

public class BundBlankAdapter extends BaseQuickAdapter<BlankListBean.BlankList, BaseViewHolder> {

	private Context mContext;

	public BundBlankAdapter(Context context, List<BlankListBean.BlankList> data) {
		super(R.layout.activity_bund_blank_item, data);
		mContext = context;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final BlankListBean.BlankList item) {
		// The default icon shows only when defaultFlag equals "1"; any other value, including
		// null, hides it.
		helper
				.setText(R.id.tv_blank_name, item.bankName)
				.setText(R.id.tv_name, item.realName)
				.setText(R.id.tv_car_number, item.carNo)
				.setText(R.id.tv_address, item.openBank)
				.setVisible(R.id.iv_default, "1".equals(item.defaultFlag));
	}
}
