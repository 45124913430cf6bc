/*
 * Shows a list of VideoHotBean options as clickable text cells and keeps at most one of them
 * checked. A click on a normal option checks it through setChecked and then tells the
 * ActionListener. A click on a diy option leaves every check as it is and only calls onDiyClick,
 * so the diy option becomes checked only when setChecked is called for its position. The checked
 * flag lives on the beans of the shared list, and each bind reads it to pick the colours.
 */
package com.obnedex.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.video.R;
import com.obnedex.video.bean.VideoHotBean;

import java.util.List;

/**
 * A single-choice grid of hot-up options. Tapping an option checks it; tapping the diy option
 * only asks the listener, which checks it with setChecked once a value is entered.
 */
public class VideoHotAdapter extends RecyclerView.Adapter<VideoHotAdapter.Vh> {

    private final LayoutInflater mInflater;
    /**
     * Held as given, not copied, so the checked flags changed here are seen through the caller's
     * list too.
     */
    private final List<VideoHotBean> mList;
    private ActionListener mActionListener;

    public VideoHotAdapter(Context context, List<VideoHotBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Checks only position and unchecks the rest, rebinding just the rows whose flag really
     * changes; e.g. moving from 1 to 3 in a list of 4 rebinds rows 1 and 3 only. A position
     * outside the list unchecks every row.
     */
    public void setChecked(int position) {
        for (int i = 0; i < mList.size(); i++) {
            VideoHotBean bean = mList.get(i);
            boolean checked = i == position;
            if (bean.isChecked() != checked) {
                bean.setChecked(checked);
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_video_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mText;

        Vh(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, or this cast fails.
            mText = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        void setData(VideoHotBean bean) {
            mText.setText(bean.getText());
            mText.setTextColor(bean.isChecked() ? Color.WHITE : 0xff333333);
            mText.setBackgroundColor(bean.isChecked() ? 0xffff5a5a : 0xfff2f2f2);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder that is no longer bound to a row has no valid position, and mList.get(-1)
            // would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            VideoHotBean bean = mList.get(position);
            if (bean.isDiy()) {
                if (mActionListener != null) {
                    mActionListener.onDiyClick(bean, position);
                }
                return;
            }
            // Checked before the listener runs, so onItemClick already sees the bean as checked.
            setChecked(position);
            if (mActionListener != null) {
                mActionListener.onItemClick(bean, position);
            }
        }
    }

    public interface ActionListener {
        void onItemClick(VideoHotBean bean, int position);

        void onDiyClick(VideoHotBean bean, int position);
    }
}
