package com.obnedex.video.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list that does not scroll by itself, for lists laid out inside a scrolling page.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
