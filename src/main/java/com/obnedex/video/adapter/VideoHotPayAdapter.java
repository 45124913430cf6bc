/*
 * Lists pay type strings as clickable text cells and reports the tapped type with its position to
 * an OnItemClickListener. The entry equal to BALANCE is shown as the balance name followed by the
 * current coin value in brackets. updateCoinValue replaces that value and rebinds only the balance
 * row, so the other rows keep their views.
 */
package com.obnedex.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.interfaces.OnItemClickListener;
import com.obnedex.video.R;

import java.util.List;

/**
 * The pay types of a hot-up; the "balance" type shows the coin balance, kept current by
 * updateCoinValue.
 */
public class VideoHotPayAdapter extends RecyclerView.Adapter<VideoHotPayAdapter.Vh> {

    public static final String BALANCE = "balance";
    private final LayoutInflater mInflater;
    private final List<String> mPayTypes;
    private final String mBalanceName;
    /**
     * Not final: updateCoinValue changes it after construction, and onBindViewHolder reads it at
     * each bind.
     */
    private long mCoinValue;
    private OnItemClickListener<String> mOnItemClickListener;

    public VideoHotPayAdapter(Context context, List<String> payTypes, String balanceName, long coinValue) {
        mInflater = LayoutInflater.from(context);
        mPayTypes = payTypes;
        mBalanceName = balanceName;
        mCoinValue = coinValue;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void updateCoinValue(long coinValue) {
        mCoinValue = coinValue;
        // indexOf finds only the first balance entry; when there is none, nothing is rebound and
        // the value is still kept.
        int index = mPayTypes.indexOf(BALANCE);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_video_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        String type = mPayTypes.get(position);
        // For example a balance name of Coins with a value of 120 shows Coins (120); every other
        // type shows its own string.
        vh.mText.setText(BALANCE.equals(type) ? mBalanceName + " (" + mCoinValue + ")" : type);
    }

    @Override
    public int getItemCount() {
        return mPayTypes.size();
    }

    class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView mText;

        Vh(View itemView) {
            super(itemView);
            mText = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A click on a holder not bound to a row, or with no listener set, is ignored.
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mPayTypes.get(position), position);
            }
        }
    }
}
