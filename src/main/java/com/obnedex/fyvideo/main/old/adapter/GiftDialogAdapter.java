/*
 * Feeds gifts to an AdapterView, one item_dialog_gift cell per gift with its name, coin value and
 * an image loaded through GlideUtils. getView reuses a passed-in convertView along with the holder
 * stored in its tag, creating both only when no view is given.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.LiveGiftList;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

public class GiftDialogAdapter extends BaseAdapter {
	private Context                context;
	private List<LiveGiftList.ListBean> giftList;

	public GiftDialogAdapter(Context context,
	                         List<LiveGiftList.ListBean> giftList) {
		this.context = context;
		this.giftList = giftList;
	}

	@Override
	public int getCount() {
		return giftList.size();
	}

	@Override
	public LiveGiftList.ListBean getItem(int position) {
		return giftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveGiftList.ListBean giftInfoBean = giftList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout parameters from the XML are not
			// applied and the containing view supplies its defaults.
			convertView = View.inflate(context, R.layout.item_dialog_gift, null);
			holder = new ViewHolder();
			holder.tv_gift_name = convertView.findViewById(R.id.tv_gift_name);
			holder.tv_gift_value = convertView.findViewById(R.id.tv_gift_value);
			holder.iv_gift = convertView.findViewById(R.id.iv_gift);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_gift_name.setText(giftInfoBean.getGiftName());
		holder.tv_gift_value.setText(giftInfoBean.getGiftYCoin());
		GlideUtils.loadImage(context, giftInfoBean.getImage(), holder.iv_gift);
		// The holder is tagged after both branches, so a newly created view carries its holder
		// before it is returned and can be reused on a later call.
		convertView.setTag(holder);
		return convertView;
	}

	class ViewHolder {
		TextView tv_gift_name;
		TextView tv_gift_value;
		ImageView iv_gift;
	}

}
