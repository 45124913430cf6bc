/*
 * Keeps the item list given at construction and replaces null with an empty list, so getItemCount
 * returns zero instead of throwing. Each bind looks up the item at the adapter position and passes
 * it, with the holder and the position, to the subclass's onBindData.
 */
package com.obnedex.fyvideo.main.old.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T; subclasses create the holder and fill it in onBindData.
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private List<T> mDatas;

    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void onBindData(VH holder, T bean, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
