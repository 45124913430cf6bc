/*
 * Shows share targets from ShareBean items as item_share rows, each with icon text, a label and a
 * colored background view. onCreateViewHolder inflates the row, and the generated
 * ShareAdapter$ShareViewHolder_ViewBinding class assigns the holder's fields. onBindData then
 * copies the bean's values into them.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseRvAdapter;
import com.obnedex.fyvideo.main.old.base.BaseRvViewHolder;
import com.obnedex.fyvideo.main.old.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseRvAdapter<ShareBean, ShareAdapter.ShareViewHolder> {

    public ShareAdapter(Context context, List<ShareBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(ShareViewHolder holder, ShareBean itemData, int position) {
        holder.tvIcon.setText(itemData.getIconRes());
        holder.tvText.setText(itemData.getText());
        // getBgRes is used as a resource id for setBackgroundResource, so it must name a drawable
        // or color resource.
        holder.viewBg.setBackgroundResource(itemData.getBgRes());
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    /**
     * Holds the three bound views that onBindData writes to on every bind.
     */
    public class ShareViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_icon)
        TextView tvIcon;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        View viewBg;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
