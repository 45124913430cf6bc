/*
 * Shows turntable gift beans in a RecyclerView, each row inflated from item_luck_pan_win with a
 * thumbnail and a name-times-count label. The list given to the constructor is kept by reference
 * and read on every count and bind. All binding goes through the payload overload, which passes
 * the first payload, if any, to the holder's setData.
 */
package com.obnedex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.glide.ImgLoader;
import com.obnedex.live.R;
import com.obnedex.live.bean.TurntableGiftBean;

import java.util.List;

public class LuckPanWinAdapter extends RecyclerView.Adapter<LuckPanWinAdapter.Vh> {
    private LayoutInflater mInflater;
    private List<TurntableGiftBean> mList;
    private final Context mContext;

    public LuckPanWinAdapter(Context context, List<TurntableGiftBean> list) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mList = list;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new Vh(mInflater.inflate(R.layout.item_luck_pan_win, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, int position, List<Object> payloads) {
        Object payload = null;
        // Only the first payload is forwarded; any later ones are ignored.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        vh.setData(mList.get(position), position, payload);
    }

    /**
     * RecyclerView calls the payload overload, which does the binding, so this stays empty.
     */
    @Override
    public void onBindViewHolder(Vh vh, int position) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mText;

        public Vh(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mText = (TextView) itemView.findViewById(R.id.text);
        }

        public void setData(TurntableGiftBean bean, int position, Object payload) {
            // Only a full bind with no payload loads the image and text; a gift named Rose with
            // nums 3 shows "Rosex3", with no spaces.
            if (payload == null) {
                ImgLoader.display(mContext,bean.getThumb(),mImg);
               mText.setText(bean.getName() + "x" + bean.getNums());
            }
        }
    }
}
