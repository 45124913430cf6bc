/*
 * Builds an EditText above a counter TextView in code. The two layout attributes are read straight
 * from the android namespace, without a styleable. A LengthFilter caps the input at mMaxLength. A
 * TextWatcher refreshes the counter after every edit.
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line text box with a "typed/max" counter under it. It takes android:hint and
 * android:maxLength (default 200) from the layout.
 */
public class LinesEditView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final EditText mEditText;
    private final TextView mCount;
    /**
     * Read once when the view is built; the cap and the counter both use it.
     */
    private final int mMaxLength;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Missing, the attribute gives 200, as does building the view from code.
        mMaxLength = attrs == null ? 200 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 200);
        mEditText = new EditText(context);
        mEditText.setId(generateViewId());
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(4);
        mEditText.setBackground(null);
        mEditText.setTextSize(14);
        // Typing or pasting stops at the cap, so the counter never passes e.g. 200/200.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        if (attrs != null) {
            // A hint written as a string resource gives a non-zero id; literal text gives 0 and is
            // read as raw text instead.
            int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            mEditText.setHint(hintRes != 0 ? context.getString(hintRes) : attrs.getAttributeValue(ANDROID_NS, "hint"));
        }
        // Zero height with weight 1 lets the text box fill the space left above the counter.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mCount = new TextView(context);
        mCount.setGravity(Gravity.END);
        mCount.setTextColor(Color.GRAY);
        mCount.setTextSize(12);
        addView(mCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including pasted text and text set from code.
                showCount();
            }
        });
        // Shows the starting count, e.g. "0/200", before any typing.
        showCount();
    }

    private void showCount() {
        // The length is counted in chars, the same unit the LengthFilter uses.
        mCount.setText(mEditText.length() + "/" + mMaxLength);
    }

    public String getContentText() {
        // The text is returned as typed, with no trimming.
        return mEditText.getText().toString();
    }
}
