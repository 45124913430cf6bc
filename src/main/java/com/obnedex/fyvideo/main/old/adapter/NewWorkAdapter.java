/*
 * Fills item_work rows from MyLikeListBean.MyLikeList entries. The like count goes into a text
 * view, and the thumbnail is loaded into the cover image through GlideUtils.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyLikeListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;

import java.util.List;

public class NewWorkAdapter extends BaseQuickAdapter<MyLikeListBean.MyLikeList, BaseViewHolder> {
    private Context mContext;

    public NewWorkAdapter(Context context, List<MyLikeListBean.MyLikeList> inteList) {
        super(R.layout.item_work, inteList);
        // The stored context is passed to the image loader on every bind.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLikeListBean.MyLikeList item) {
        helper.setText(R.id.tv_likecount,item.likes);
        ImageView etCover =(ImageView)helper.getView(R.id.iv_cover);
        // The cover is loaded with loadHeadImage, the same helper the user search list uses for
        // avatars.
        GlideUtils.loadHeadImage(mContext,item.thumb,etCover);
    }
}
