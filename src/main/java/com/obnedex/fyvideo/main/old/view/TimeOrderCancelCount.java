/*
 * Counts down the given milliseconds and writes the time left into the TextView on each tick,
 * formatted by type. At the end it writes zero and calls the finish listener if one is set. As
 * with any CountDownTimer, nothing runs until the caller calls start().
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to an unpaid order's automatic cancel, writing the time left into a TextView as
 * "HH:mm:ss" (type 0) or as seconds (type 1); the listener hears when it reaches zero.
 */
public class TimeOrderCancelCount extends CountDownTimer {

    public static final int SHOW_DETAIL = 0;

    private final TextView mTimerText;
    private final int mType;
    private TimeFinishListener mListener;

    public TimeOrderCancelCount(Context context, Long millisInFuture, long countDownInterval, TextView timerText, int type) {
        // A null duration becomes 0, so the timer finishes right after start.
        super(millisInFuture == null ? 0L : millisInFuture, countDownInterval);
        this.mTimerText = timerText;
        this.mType = type;
    }

    public void setOnFinishListener(TimeFinishListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTimerText.setText(format(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Zero is written here because the last onTick can report a value above zero.
        mTimerText.setText(format(0));
        if (mListener != null) {
            mListener.OrderCancelTime();
        }
    }

    private String format(long millis) {
        // Rounds up, so 1 ms left shows 1 second; for example, 3,661,500 ms becomes 3662 s, which
        // formats as "01:01:02".
        long seconds = (millis + 999) / 1000;
        // Any type other than SHOW_DETAIL shows plain seconds with an "s".
        if (mType != SHOW_DETAIL) {
            return seconds + "s";
        }
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public interface TimeFinishListener {
        void OrderCancelTime();
    }
}
