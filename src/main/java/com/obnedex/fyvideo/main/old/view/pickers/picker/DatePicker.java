/*
 * Builds a title, a one-pixel divider and three NumberPicker wheels in code, and shows them in an
 * AlertDialog on show(). The range start and end are year-month-day arrays. updateRanges re-clamps
 * every wheel after any range setter, selection, or year or month scroll, so the edge years offer
 * only the months inside the range and the day wheel offers only days that exist in the chosen
 * month. The positive button hands the selection to the pick listener as strings. The wheel
 * listener hears each scroll with an index counted from that wheel's lowest value.
 */
package com.obnedex.fyvideo.main.old.view.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year-month-day picker in a dialog: three wheels kept inside the range set, with the days
 * following the chosen month. Values are handed on as text, month and day with two digits.
 */
public class DatePicker {

    private final Activity mActivity;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final TextView mTitle;
    private final View mLine;
    private final LinearLayout mRoot;
    private final LinearLayout mWheels;
    /**
     * Default range bounds with 1-based months; setRangeStart and setRangeEnd replace these arrays
     * whole.
     */
    private int[] mStart = {1900, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private OnYearMonthDayPickListener mOnPickListener;
    private OnWheelListener mOnWheelListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(activity);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(16);
        mRoot.addView(mTitle);
        mLine = new View(activity);
        // One pixel high across the full width; it has no colour until setLineColor is called.
        mRoot.addView(mLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mWheels = new LinearLayout(activity);
        mWheels.setGravity(Gravity.CENTER);
        mYear = addWheel();
        mMonth = addWheel();
        mDay = addWheel();
        mRoot.addView(mWheels);
        mYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new year can shift the month and day bounds, so the ranges are recomputed
                // before the listener hears the change.
                updateRanges();
                if (mOnWheelListener != null) {
                    // Example: year 2000 with the range starting in 1900 reports index 100.
                    mOnWheelListener.onYearWheeled(newVal - mYear.getMinValue(), getSelectedYear());
                }
            }
        });
        mMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new month changes the day count; moving from the 31st of January to February
                // 2023 clamps the day to 28.
                updateRanges();
                if (mOnWheelListener != null) {
                    mOnWheelListener.onMonthWheeled(newVal - mMonth.getMinValue(), getSelectedMonth());
                }
            }
        });
        mDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnWheelListener != null) {
                    mOnWheelListener.onDayWheeled(newVal - mDay.getMinValue(), getSelectedDay());
                }
            }
        });
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. Selecting today also runs updateRanges
        // against the default range.
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(mActivity);
        // Blocks the wheel's inner text field from taking focus, so values change only by
        // scrolling and not by the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheels.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    public void setCanLoop(boolean canLoop) {
        mYear.setWrapSelectorWheel(canLoop);
        mMonth.setWrapSelectorWheel(canLoop);
        mDay.setWrapSelectorWheel(canLoop);
    }

    /**
     * NumberPicker always draws wheels, so there is no other mode to switch to.
     */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setTopPadding(int dp) {
        // Converts dp to pixels; 10 dp at density 3.0 becomes 30 px of top padding.
        mRoot.setPadding(0, (int) (dp * mActivity.getResources().getDisplayMetrics().density), 0, 0);
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
        // Re-clamps at once, so a selection that is now outside the range moves to the new edge.
        updateRanges();
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
        updateRanges();
    }

    public void setSelectedItem(int year, int month, int day) {
        // The year bounds first widen to hold the given year so that setValue keeps it.
        // updateRanges then narrows them back to the range, which moves an out-of-range year to
        // the nearest edge.
        mYear.setMinValue(Math.min(mStart[0], year));
        mYear.setMaxValue(Math.max(mEnd[0], year));
        mYear.setValue(year);
        // The month and day wheels are opened to 1–12 and 1–31 so that setValue accepts any value
        // before updateRanges narrows them.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(month);
        mDay.setMinValue(1);
        mDay.setMaxValue(31);
        mDay.setValue(day);
        updateRanges();
    }

    /**
     * Equal widths for the three wheels when on; each as wide as its numbers when off.
     */
    public void setWeightEnable(boolean enable) {
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay}) {
            // The cast holds because addWheel attached every wheel to mWheels with LinearLayout
            // params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picker.getLayoutParams();
            // A width of 0 with weight 1 on all three wheels splits mWheels' width into thirds.
            lp.width = enable ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = enable ? 1 : 0;
            picker.setLayoutParams(lp);
        }
    }

    /**
     * Colour of the line between the title and the wheels.
     */
    public void setLineColor(int color) {
        mLine.setBackgroundColor(color);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mOnWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(mYear.getValue());
    }

    public String getSelectedMonth() {
        // Two digits, so month 3 is handed on as "03".
        return String.format(Locale.ROOT, "%02d", mMonth.getValue());
    }

    public String getSelectedDay() {
        return String.format(Locale.ROOT, "%02d", mDay.getValue());
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setView(mRoot)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button has no listener and only closes the dialog.
                        if (mOnPickListener != null) {
                            mOnPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                })
                .show();
    }

    /**
     * Clamps year, month and day into the range; the first and last year only offer the months
     * and days inside it.
     */
    private void updateRanges() {
        mYear.setMinValue(mStart[0]);
        // The max is at least the start year, so an end year before the start collapses the wheel
        // to a single year.
        mYear.setMaxValue(Math.max(mStart[0], mEnd[0]));
        int year = mYear.getValue();
        // With a range of 2020-05-10 to 2022-03-15, year 2020 offers months 5–12, year 2021 offers
        // 1–12 and year 2022 offers 1–3.
        int minMonth = year == mStart[0] ? mStart[1] : 1;
        int maxMonth = year == mEnd[0] ? mEnd[1] : 12;
        // Opening the wheel to 1–12 first lets the old month survive setValue, which would
        // otherwise clamp it against the previous year's narrower bounds; the value is then
        // clamped into the new bounds by hand.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(Math.max(minMonth, Math.min(maxMonth, mMonth.getValue())));
        mMonth.setMinValue(minMonth);
        // Math.max keeps max ≥ min when the end month comes before the start month within a single
        // year.
        mMonth.setMaxValue(Math.max(minMonth, maxMonth));
        int month = mMonth.getValue();
        Calendar c = Calendar.getInstance();
        // clear() drops the time fields, and the day is set to 1, so getActualMaximum gives the
        // month's length; February 2024 gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == mStart[0] && month == mStart[1] ? mStart[2] : 1;
        // The day is capped by both the month's length and the end day when the end month is
        // selected.
        int maxDay = Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH),
                year == mEnd[0] && month == mEnd[1] ? mEnd[2] : 31);
        // Same open, set and narrow order as for the month wheel, for the same reason.
        mDay.setMinValue(1);
        mDay.setMaxValue(31);
        mDay.setValue(Math.max(minDay, Math.min(maxDay, mDay.getValue())));
        mDay.setMinValue(minDay);
        mDay.setMaxValue(Math.max(minDay, maxDay));
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        /**
         * The index is the value minus the wheel's current minimum, so it shifts whenever the
         * range bounds change.
         */
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
