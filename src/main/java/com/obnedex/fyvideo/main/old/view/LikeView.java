/*
 * Passes its touches to a GestureDetector. A double tap adds a short-lived heart TextView at the
 * touch point and tells the listener. Each heart is removed when its animation ends, so repeated
 * double taps each add and remove their own view.
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Layer over a video: a double tap pops a heart where the finger was and calls the listener.
 */
public class LikeView extends FrameLayout {

    private final GestureDetector mDetector;
    private OnLikeListener mOnLikeListener;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view;
                // without it, onDoubleTap would never be reached.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The coordinates are relative to this layout, which is where the heart is placed.
                showHeart(e.getX(), e.getY());
                if (mOnLikeListener != null) {
                    mOnLikeListener.onLikeListener();
                }
                return true;
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mOnLikeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this layer are consumed here, including single taps.
        return mDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(64);
        heart.setTextColor(Color.rgb(0xFF, 0x3B, 0x5C));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measuring with unspecified specs gives the natural size before layout, so the heart can
        // be centred at once.
        heart.measure(0, 0);
        // For example, a 100x80 heart tapped at (300, 500) is placed at (250, 460).
        heart.setX(x - heart.getMeasuredWidth() / 2f);
        heart.setY(y - heart.getMeasuredHeight() / 2f);
        // Over 600 ms the heart grows by half and fades out; the end action removes it.
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }

    public interface OnLikeListener {
        void onLikeListener();
    }
}
