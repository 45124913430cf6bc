/*
 * Wraps the two touch entry points of ViewPager behind one flag. When the flag is off, swipes are
 * ignored, but setCurrentItem still changes the page.
 */
package com.obnedex.fyvideo.main.old.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed from code or tabs.
 */
public class CustomViewPager extends ViewPager {

    private boolean mCanPageScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanPageScroll(boolean canPageScroll) {
        mCanPageScroll = canPageScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, this returns false without calling super, so the pager never takes
        // touches from its children.
        return mCanPageScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the flag is off, the event is not consumed and ViewPager never sees a drag.
        return mCanPageScroll && super.onTouchEvent(ev);
    }
}
