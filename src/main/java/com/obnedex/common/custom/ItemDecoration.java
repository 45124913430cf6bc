/*
 * Reserves a gap to the right of and below each RecyclerView item and paints both gaps in one
 * colour. The constructor turns dp into pixels once, getItemOffsets reserves the space, and onDraw
 * fills it unless setOnlySetItemOffsetsButNoDraw(true) was called.
 */
package com.obnedex.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves dividerWidth (dp) right of and dividerHeight (dp) below every item, filled with color
 * unless only the offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerWidth;
    private int mDividerHeight;
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest pixel: 0.5 dp at density 3 gives 1.5 + 0.5 = 2.0, cast to 2 px.
        mDividerWidth = (int) (dividerWidth * density + 0.5f);
        mDividerHeight = (int) (dividerHeight * density + 0.5f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDividerWidth, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOnlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Runs down through the bottom gap as well, so the corner where a right and a bottom
            // divider meet gets filled too.
            c.drawRect(right, top, right + mDividerWidth, bottom + mDividerHeight, mPaint);
            // Fills the gap below the child across the child's own width; the corner beyond it was
            // already painted by the rectangle above.
            c.drawRect(left, bottom, right, bottom + mDividerHeight, mPaint);
        }
    }
}
