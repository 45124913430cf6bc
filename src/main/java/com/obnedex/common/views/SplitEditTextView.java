/*
 * The constructor sets up a six-character length filter, numeric password input and two paints,
 * and hides the usual EditText cursor, long-press and background. onTextChanged passes each change
 * to the listener. onDraw never draws the text itself: it draws a bordered row of six cells with
 * one filled dot per character.
 */
package com.obnedex.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit password box: one cell per digit, a dot for each digit typed. Reports every change,
 * and the whole password once six digits are in.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * Sets the length filter, the finish check and the cell count at once.
     */
    private static final int LENGTH = 6;

    private Paint mBorderPaint;
    private Paint mDotPaint;
    /**
     * Typed as the base listener class, so a common-module OnInputListener subclass is accepted
     * too.
     */
    private com.obnedex.fyvideo.main.old.listener.OnInputListener mOnInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        // Passes the standard editTextStyle so the default EditText attributes still apply.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // One dp wide, as density is pixels per dp.
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLACK);
        // Input stops at six characters, so onInputFinished fires when the sixth digit arrives.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With no cursor and no long-press menu, the box shows only cells and dots.
        setCursorVisible(false);
        setLongClickable(false);
        // The border drawn in onDraw replaces the default background.
        setBackground(null);
    }

    public void setOnInputListener(com.obnedex.fyvideo.main.old.listener.OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Nothing is reported until a listener is set.
        if (mOnInputListener != null) {
            String content = text.toString();
            mOnInputListener.onInputChanged(content);
            // Fires each time the length reaches six, so deleting and retyping the last digit
            // reports the password again.
            if (content.length() == LENGTH) {
                mOnInputListener.onInputFinished(content);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBorderPaint.getStrokeWidth();
        // Cell width leaves room for one stroke. For example, a 601 px view with a 1 px stroke
        // gives 100 px cells.
        float cell = (getWidth() - stroke) / LENGTH;
        float height = getHeight() - stroke;
        // Shifting by half a stroke keeps the outer border from being clipped at the view edges.
        float half = stroke / 2;
        canvas.drawRect(half, half, half + cell * LENGTH, half + height, mBorderPaint);
        // Draws the five inner dividers between the six cells.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + cell * i, half, half + cell * i, half + height, mBorderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller cell side, so 100 by 80 px cells give a
        // radius of 10.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            // Dot i sits at the centre of cell i, so dots fill from the left.
            canvas.drawCircle(half + cell * i + cell / 2, half + height / 2, radius, mDotPaint);
        }
    }
}
