/*
 * Plain RecyclerView adapter over a list of TaskBean.itmeList rows. The constructor and setNewData
 * both replace a null list with an empty one, so getItemCount and binding never see null. Each row
 * writes num and price into the layout's two text views.
 */
package com.obnedex.fyvideo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.TaskBean;

import java.util.ArrayList;

/**
 * Rows of a task description: the num and price columns (dialog_team_recrod_item).
 */
public class PublicTaskDialogAdapter extends RecyclerView.Adapter<PublicTaskDialogAdapter.Vh> {

    private Context mContext;
    private ArrayList<TaskBean.itmeList> mList;

    public PublicTaskDialogAdapter(Context context, ArrayList<TaskBean.itmeList> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<TaskBean.itmeList>();
    }

    public void setNewData(ArrayList<TaskBean.itmeList> list) {
        // The list is replaced, not copied, and every row is redrawn; passing null clears the
        // rows.
        mList = list != null ? list : new ArrayList<TaskBean.itmeList>();
        notifyDataSetChanged();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.dialog_team_recrod_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, int position) {
        TaskBean.itmeList item = mList.get(position);
        // num goes to the view with id tv_team_record_date and price goes to tv_team_record_num,
        // as bound in Vh.
        vh.mNum.setText(item.num);
        vh.mPrice.setText(item.price);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mNum;
        TextView mPrice;

        public Vh(View itemView) {
            super(itemView);
            mNum = (TextView) itemView.findViewById(R.id.tv_team_record_date);
            mPrice = (TextView) itemView.findViewById(R.id.tv_team_record_num);
        }
    }
}
