/*
 * RecyclerView view holder that binds a subclass's ButterKnife-annotated fields to views inside
 * itemView when it is constructed.
 */
package com.obnedex.fyvideo.main.old.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
