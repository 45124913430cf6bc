/*
 * Adapter for a grid of video items. Each cell shows a cover, a distance label and an avatar, plus
 * either a praise counter or a local-address strip, chosen by the mode passed at construction.
 * Rows are inflated in onCreateViewHolder, wired by Butter Knife in the holder constructor, and
 * filled from one list item in onBindData.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseRvAdapter;
import com.obnedex.fyvideo.main.old.base.BaseRvViewHolder;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.view.IconFontTextView;
import com.obnedex.fyvideo.main.old.view.iconcountview.IconCountView;

import java.util.List;

public class GridVideoAdapter extends BaseRvAdapter<GetVideoListBean.ListBean, GridVideoAdapter.GridVideoViewHolder> {

    /**
     * Display mode, fixed at construction: 0 selects the praise counter and any other value
     * selects the address strip.
     */
    private int mType;

    public GridVideoAdapter(Context context, List<GetVideoListBean.ListBean> datas, int type) {
        super(context, datas);
        mType = type;
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, GetVideoListBean.ListBean data, int position) {

        // Both branches set the visibility of both views because a reused holder keeps whatever
        // the last bind left. In mode 0 the praise state follows position parity: positions 0 and
        // 2 get true, and 1 and 3 get false.
        if (mType == 0) {
            holder.mLlLocalAddress.setVisibility(View.GONE);
            holder.mIconCountView.setVisibility(View.VISIBLE);
            holder.mIconCountView.setState(position % 2 == 0);
        } else {
            holder.mLlLocalAddress.setVisibility(View.VISIBLE);
            holder.mIconCountView.setVisibility(View.GONE);
        }

        GlideUtils.loadImage(context,data.getCover(),holder.ivCover);

        // The distance is concatenated unchanged, so a distance of 1.5 reads "1.5 km".
        holder.tvDistance.setText(data.getDistance()+" km");

        GlideUtils.loadHeadImage(context,data.getAvatar(),holder.ivHead);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the cell the grid's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridvideo,parent,false);
        GridVideoViewHolder gridVideoViewHolder = new GridVideoViewHolder(view);
        return gridVideoViewHolder;
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_distance)
        IconFontTextView tvDistance;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.ll_local_address)
        LinearLayout mLlLocalAddress;
        @BindView(R.id.praise_view)
        IconCountView mIconCountView;

        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
