// Stand-in for FlycoTabLayoutZ's SlidingScaleTabLayout: the served flycoTabLayout SlidingTabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No selected-tab scaling here, unlike the library class.
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
