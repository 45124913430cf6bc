/*
 * Draws a numeric password field as six equal boxes and puts one dot in a box for each typed
 * character, while the real text stays invisible. The constructor caps input at LENGTH with a
 * length filter and hides the cursor, the text colour and the background, so only what onDraw
 * paints shows. It also registers a TextWatcher that forwards each edit to the listener given to
 * setOnInputListener. onDraw reads the current text length on every pass, so the dots follow the
 * text without any extra state.
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obnedex.fyvideo.main.old.listener.OnInputListener;

/**
 * Six-digit password field drawn as six boxes with a dot per digit. The listener hears every
 * change, and onInputFinished once all six digits are in.
 */
public class SplitEditTextView extends EditText {

    /**
     * Number of boxes drawn and the most characters the filter accepts; onDraw and the watcher
     * both compare against it.
     */
    private static final int LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter rejects a seventh character, so the length check in afterTextChanged lands on
        // exactly 6 rather than passing it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // Transparent text keeps the typed digits unseen; only the dots drawn in onDraw show the
        // input.
        setTextColor(Color.TRANSPARENT);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.LTGRAY);
        mBoxPaint.setStrokeWidth(2f);
        mDotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, edits are dropped; a listener set later hears only later
                // edits.
                if (mOnInputListener == null) {
                    return;
                }
                String code = s.toString();
                mOnInputListener.onInputChanged(code);
                // Deleting a digit after finishing reports only onInputChanged; typing the sixth
                // digit again fires onInputFinished again.
                if (code.length() == LENGTH) {
                    mOnInputListener.onInputFinished(code);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 306 with padding 3 on each side gives 300 / 6 = 50 pixels per box.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) LENGTH;
        float top = getPaddingTop() + 1;
        float bottom = getHeight() - getPaddingBottom() - 1;
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            // The 1-pixel inset on each edge keeps the 2-pixel stroke, centred on the rectangle,
            // from spilling into the neighbouring box or the padding.
            mBox.set(left + 1, top, left + boxWidth - 1, bottom);
            canvas.drawRect(mBox, mBoxPaint);
            if (i < typed) {
                // The radius is an eighth of the box's shorter side; a box 50 wide and 40 tall
                // gets a radius of 5.
                canvas.drawCircle(mBox.centerX(), mBox.centerY(), Math.min(boxWidth, bottom - top) / 8f, mDotPaint);
            }
        }
    }
}
