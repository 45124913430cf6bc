/*
 * Keeps the item list behind a RecyclerView adapter. refreshData replaces the list and rebinds
 * everything, while insertList appends a page and announces only the new range. getItemCount reads
 * the list size; binding rows and dispatching clicks are left to subclasses.
 */
package com.obnedex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter fed by CommonRefreshView: refreshData replaces the items (page 1), insertList
 * appends a further page. Subclasses bind mList and report taps to mOnItemClickListener.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;
    protected OnItemClickListener<T> mOnItemClickListener;

    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RefreshAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A list passed in is used as is, not copied, so refreshData and insertList also change
        // the caller's list.
        mList = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<T> list) {
        // A null list just empties the adapter; notifyDataSetChanged then rebinds every row.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // A null or empty page changes nothing and sends no notification. Appending 10 items to 20
        // notifies the range starting at 20 with a count of 10.
        if (list != null && list.size() > 0) {
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
