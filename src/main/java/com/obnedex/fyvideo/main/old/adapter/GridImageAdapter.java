/*
 * Shows a list of image addresses as fixed-size tiles. Each entry that passes CheckUtils.isNotNull
 * is loaded through GlideUtils.loadChatImage, and any other entry gets the launcher icon.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;

import java.util.List;

public class GridImageAdapter extends
		BaseQuickAdapter<String, BaseViewHolder> {
	private       Context                    mContext;
	private final RelativeLayout.LayoutParams mPicParams;

	public GridImageAdapter(Context mContext, List<String> list) {
		super(R.layout.image_item_view, list);
		this.mContext = mContext;
		// Both sides are 75dp converted to pixels. This one instance is shared by every tile.
		mPicParams = new RelativeLayout.LayoutParams(ViewUtils.dp2px(mContext, 75), ViewUtils.dp2px(mContext, 75));
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		ImageView iv_image = helper.getView(R.id.img);
		// The size is applied on every bind, so each tile, new or recycled, gets the 75dp square.
		iv_image.setLayoutParams(mPicParams);
		if (CheckUtils.isNotNull(item)) {
			GlideUtils.loadChatImage(mContext, item, iv_image);
		} else {
			// Setting the fallback image here also replaces a picture left on a recycled tile.
			iv_image.setImageResource(R.mipmap.ic_launcher);
		}
	}
}
