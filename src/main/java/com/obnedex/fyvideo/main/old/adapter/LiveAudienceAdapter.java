/*
 * ListView adapter for an audience list. Each row shows its index, an avatar, a nickname and a
 * rank number. getView inflates a row only when no recycled view is offered and caches the row's
 * child views in a holder stored as its tag, then fills the row from the list item at that
 * position.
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
import com.obnedex.fyvideo.main.old.bean.LiveAudienceList;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LiveAudienceAdapter extends BaseAdapter {

    private Context context;

    private List<LiveAudienceList.ListBean> list;

    public LiveAudienceAdapter(Context context, List<LiveAudienceList.ListBean> list) {
        this.context = context;
        this.list = list;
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

        // A null convertView means a new row must be built. Otherwise the holder saved in its tag
        // is reused, which skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dialog_aud, null);
            holder = new viewHolder();
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_id);
            holder.civ_pic = (RadiusImageView) convertView.findViewById(R.id.civ_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        final LiveAudienceList.ListBean bean = list.get(position);
        // Shows the zero-based position, so the first row reads "0". Appending "" turns the ints
        // into text, because TextView.setText(int) would treat a number as a string resource id.
        holder.tv_position.setText(position+"");
        holder.tv_name.setText(bean.getNickName());
        holder.tv_num.setText(bean.getRank()+"");
        // An empty or null avatar gets the default head directly. Otherwise Glide loads it with
        // that same image as placeholder and error fallback. Setting an image in both branches
        // replaces the picture a recycled row still holds.
        if (!TextUtils.isEmpty(bean.getAvatar())){
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.info_head).error(R.mipmap.info_head);
            Glide.with(holder.civ_pic.getContext()).load(bean.getAvatar()).apply(options).into(holder.civ_pic);
        }else {
            holder.civ_pic.setImageResource(R.mipmap.info_head);
        }


        return convertView;
    }

    class viewHolder {
        TextView tv_position;
        RadiusImageView civ_pic;
        TextView tv_name;
        TextView tv_num;

    }
}
