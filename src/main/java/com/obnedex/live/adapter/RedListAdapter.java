/*
 * Feeds an adapter-backed list with rows of taken red-pack records, each showing avatar, nickname,
 * creation time and amount from item_red. It uses the convertView pattern: when a row is first
 * inflated, its child views are looked up once and stored as a ViewHolder tag, and recycled rows
 * read that tag back. The list is held by reference, so count and items follow its current
 * contents.
 */
package com.obnedex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnedex.common.utils.GlideUtils;
import com.obnedex.live.R;
import com.obnedex.live.bean.GetTakeRedPackList;

import java.util.List;

public class RedListAdapter  extends BaseAdapter {

    private Context context;
    private List<GetTakeRedPackList.ListBean> redPackList;

    public RedListAdapter(Context context, List<GetTakeRedPackList.ListBean> redPackList) {
        this.context = context;
        this.redPackList = redPackList;
    }

    @Override
    public int getCount() {
        return redPackList.size();
    }

    @Override
    public GetTakeRedPackList.ListBean getItem(int position) {
        return redPackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a record only while the list
        // order is unchanged.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception during lookup or binding is caught, and whatever convertView holds at that
        // point is returned, which is null if inflation itself threw on a new row.
        try {
            GetTakeRedPackList.ListBean bean = redPackList.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_red, null);
                holder = new ViewHolder();
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                // The tag is what lets a recycled row skip the four findViewById calls.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.loadImage(context,bean.avatar,holder.avatar);
            holder.tv_name.setText(bean.nickName);
            holder.tv_time.setText(bean.createTime);
            // money is a String, so setText shows it as text instead of treating it as a resource
            // id.
            holder.tv_num.setText(bean.money);


        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Caches one row's four child views; it is created only when a row is first inflated.
     */
    class ViewHolder {
        RoundedImageView avatar;
        TextView tv_time;
        TextView tv_num;
        TextView tv_name;
    }

}
