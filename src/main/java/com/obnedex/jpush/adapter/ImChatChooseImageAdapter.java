/*
 * Backs a list in which the user ticks up to MAX_COUNT (9) images from a list of
 * ChatChooseImageBean. Each row's click reads the position stored in the view tag, flips the
 * bean's checked flag, keeps mCheckedCount in step and asks for a partial rebind with a "payload"
 * marker. A full bind sets the tag and loads the cover, while a payload bind only swaps the check
 * icon. getSelectedFilePathList then collects the absolute paths of the checked beans in list
 * order.
 */
package com.obnedex.jpush.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.jpush.R;
import com.obnedex.jpush.bean.ChatChooseImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImChatChooseImageAdapter extends RecyclerView.Adapter<ImChatChooseImageAdapter.Vh> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<ChatChooseImageBean> mList;
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private View.OnClickListener mOnClickListener;
    /**
     * Has to match the number of checked beans, because both the nine-item cap and the early stop
     * in getSelectedFilePathList rely on it.
     */
    private int mCheckedCount;//已选中的数量
    private String mStringTipMax;//限制最多选中的数量的提示
    private static final int MAX_COUNT = 9;//最多可以选择的数量


    public ImChatChooseImageAdapter(Context context, List<ChatChooseImageBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mStringTipMax = WordUtil.getString(R.string.choose_pic_tip_max);
        mCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_checked);
        mUnCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_checked_none);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag that setData stores on a full bind.
                int position = (int) v.getTag();
                ChatChooseImageBean chooseImageBean = mList.get(position);
                if (chooseImageBean.isChecked()) {
                    chooseImageBean.setChecked(false);
                    notifyItemChanged(position, "payload");
                    mCheckedCount--;
                    // Clamped so the count never drops below zero.
                    if (mCheckedCount < 0) {
                        mCheckedCount = 0;
                    }
                } else {
                    // With nine already checked, a tenth tap shows the tip formatted with 9 and
                    // changes nothing; unchecking is always allowed.
                    if (mCheckedCount >= MAX_COUNT) {
                        ToastUtil.show(String.format(mStringTipMax, MAX_COUNT));
                        return;
                    }
                    chooseImageBean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    mCheckedCount++;
                }
            }
        };
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_chat_choose_img, parent, false));
    }

    /**
     * Left empty because the three-argument overload below handles every bind.
     */
    @Override
    public void onBindViewHolder(Vh holder, int position) {

    }

    @Override
    public void onBindViewHolder(Vh holder, int position, List<Object> payloads) {
        Object payload = null;
        // Only the first payload is looked at; any non-null value means a refresh of the check
        // state only.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.setData(mList.get(position), position, payload);
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mCover;
        ImageView mImg;

        public Vh(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.cover);
            mImg = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(ChatChooseImageBean bean, int position, Object payload) {
            // The tag and cover are set only on a full bind, so toggling a check does not reload
            // the image.
            if (payload == null) {
                itemView.setTag(position);
                ImgLoader.display(mContext, bean.getImageFile(), mCover);
            }
            mImg.setImageDrawable(bean.isChecked() ? mCheckedDrawable : mUnCheckedDrawable);
        }
    }

    public ArrayList<String> getSelectedFilePathList() {
        ArrayList<String> list = new ArrayList<>();
        for (ChatChooseImageBean bean : mList) {
            // Stops once mCheckedCount paths are collected; with checks at positions 0 and 3, the
            // scan ends at the next bean after position 3.
            if (list.size() >= mCheckedCount) {
                break;
            } else {
                if (bean.isChecked()) {
                    list.add(bean.getImageFile().getAbsolutePath());
                }
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
