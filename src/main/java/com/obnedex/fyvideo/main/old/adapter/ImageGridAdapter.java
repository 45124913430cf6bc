/*
 * Grid of local image paths in which each cell shows the picture and offers a delete control.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnedex.fyvideo.R;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ImageGridAdapter(Context context, List<String> service) {
        super(R.layout.gv_filter_image, service);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registers ll_del as a child click, so taps reach the adapter's item-child click listener
        // along with this cell's position.
        helper.addOnClickListener(R.id.ll_del);
        ImageView fiv = helper.getView(R.id.fiv);
        ImageLoader.getInstance().displayImage("file://" + item, fiv);
    }
}
