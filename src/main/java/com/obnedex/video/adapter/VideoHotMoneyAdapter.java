package com.obnedex.video.adapter;

import android.content.Context;

import com.obnedex.video.bean.VideoHotBean;

import java.util.List;

/**
 * The amount grid: the last option is the diy amount.
 */
public class VideoHotMoneyAdapter extends VideoHotAdapter {

    public VideoHotMoneyAdapter(Context context, List<VideoHotBean> list) {
        super(context, list);
    }

    public interface ActionListener extends VideoHotAdapter.ActionListener {
    }
}
