// Stand-in for MagicIndicator: a rounded line under the current title's text, sliding with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * Starts in wrap-content mode, where the library's indicator starts in match-edge mode; any
     * other value here spans the whole title.
     */
    private int mMode = MODE_WRAP_CONTENT;
    private float mXOffset;
    private float mLineHeight;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onTitlesProvided(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    // Left and right of the title's text (the whole title when it has no text), widened by the x offset.
    private float edge(int index, boolean right) {
        View title = mTitles.get(Math.max(0, Math.min(index, mTitles.size() - 1)));
        float content = title.getWidth();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            content = Math.min(content, text.getPaint().measureText(text.getText().toString()));
        }
        float center = title.getLeft() + ((View) title.getParent()).getLeft() + title.getWidth() / 2f;
        return right ? center + content / 2f + mXOffset : center - content / 2f - mXOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty()) {
            return;
        }
        float left = edge(mPosition, false) + (edge(mPosition + 1, false) - edge(mPosition, false)) * mPositionOffset;
        float right = edge(mPosition, true) + (edge(mPosition + 1, true) - edge(mPosition, true)) * mPositionOffset;
        // Uses the current page's colour with no blend toward the next page's, unlike the library,
        // which mixes the two by the scroll offset.
        mPaint.setColor(mColors.isEmpty() ? 0xFF000000 : mColors.get(mPosition % mColors.size()));
        mRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
