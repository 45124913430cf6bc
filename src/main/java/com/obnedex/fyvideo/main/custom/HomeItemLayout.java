/*
 * Forces a RelativeLayout's height to a fixed multiple of its measured width, keeping a 37:50
 * width-to-height shape.
 */
package com.obnedex.fyvideo.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class HomeItemLayout extends RelativeLayout {
    public HomeItemLayout(Context context) {
        super(context);
    }
    public HomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize=MeasureSpec.getSize(widthMeasureSpec);
            // The integer arithmetic runs before the float conversion: a width of 370 gives
            // 18500/37 = 500, and a width of 100 gives 5000/37 = 135.
            float result=widthSize*50/37;
            int newHeight=(int) result;
            int h = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, h);
    }
}
