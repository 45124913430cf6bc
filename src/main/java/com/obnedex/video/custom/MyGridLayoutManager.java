package com.obnedex.video.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself, for lists laid out inside a scrolling page.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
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
