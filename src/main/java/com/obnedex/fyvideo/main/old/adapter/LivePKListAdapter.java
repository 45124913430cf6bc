/*
 * Adapter for a list of PK candidates: each row shows an avatar, a live id and a PK button. Rows
 * are built or recycled in getView. A tap on the button is passed to the listener set through
 * setOnClickListener, with the row's item attached as the tapped view's tag.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.GetFriendPKListBean;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LivePKListAdapter extends BaseAdapter {

    /**
     * Optional receiver for PK button taps. It may stay null, in which case taps do nothing.
     */
    private View.OnClickListener onClickListener;
    private Context context;
    private List<GetFriendPKListBean.ListBean> list;

    public LivePKListAdapter(Context context, List<GetFriendPKListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dialog_pk, null);
            holder = new viewHolder();
            holder.civ_pic = (RadiusImageView) convertView.findViewById(R.id.civ_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_pk = (TextView) convertView.findViewById(R.id.tv_pk);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        final GetFriendPKListBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.getLiveId());
        // A fresh listener is set on every bind, so a recycled button always refers to the item
        // now shown rather than the one it was first built for.
        holder.tv_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes on the button's tag just before forwarding, so the receiver reads
                // v.getTag() to learn which row was tapped. This tag is separate from the holder
                // stored on convertView.
                v.setTag(bean);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        // Null or empty avatars show the default head at once, and others load through Glide with
        // that image as placeholder and error fallback. Either branch replaces a recycled row's
        // old picture.
        if (!TextUtils.isEmpty(bean.getAvatar())){
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.info_head).error(R.mipmap.info_head);
            Glide.with(holder.civ_pic.getContext()).load(bean.getAvatar()).apply(options).into(holder.civ_pic);
        }else {
            holder.civ_pic.setImageResource(R.mipmap.info_head);
        }


        return convertView;
    }

    class viewHolder {
        RadiusImageView civ_pic;
        TextView tv_name;
        TextView tv_pk;

    }
}
