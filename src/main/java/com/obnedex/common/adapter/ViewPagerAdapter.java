/*
 * Serves a fixed list of FrameLayouts as ViewPager pages, in list order. Each view is its own page
 * key, is added to the pager container when a page is instantiated, and is removed when the page
 * is destroyed.
 */
package com.obnedex.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are the given views, in order.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<FrameLayout> mViewList;

    public ViewPagerAdapter(List<FrameLayout> list) {
        mViewList = list;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so a page matches only its own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // addView throws for a view that already has a parent, so a view that is still attached is
        // returned without being added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }
}
