/*
 * Draws a faint full ring with an arc over it that sweeps progress × 3.6 degrees clockwise from 12
 * o'clock, and the rounded percentage in the centre. setCurrentProgress clamps the value and
 * requests a redraw. onDraw derives every size from the shorter side of the view on each pass.
 */
package com.obnedex.fyvideo.main.old.view.roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing progress from 0 to 100 clockwise from the top, with the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentProgress(float progress) {
        // Clamped to 0–100: 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side, and the oval is inset by half a stroke so
        // the ring stays inside the square. A 120 px view gets a 10 px stroke with a 5 px inset.
        float stroke = size / 12f;
        mRingPaint.setStrokeWidth(stroke);
        mOval.set((getWidth() - size) / 2f + stroke / 2, (getHeight() - size) / 2f + stroke / 2,
                (getWidth() + size) / 2f - stroke / 2, (getHeight() + size) / 2f - stroke / 2);
        mRingPaint.setColor(0x33FFFFFF);
        // Full-circle track with alpha 0x33, so it shows faintly under the progress arc.
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        // -90 degrees is the top; 25 progress sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mRingPaint);
        mTextPaint.setTextSize(size / 5f);
        // Shifting the baseline by half of (descent + ascent) centres the text vertically.
        // Math.round makes 49.5 show as "50%".
        canvas.drawText(Math.round(mProgress) + "%", getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
