/*
 * Collects the TabButton children once inflation ends and wires each one to report its index to an
 * ActionListener on tap. The caller checks or unchecks tabs by that index through setCheck. Other
 * child views are skipped, so they neither count toward positions nor react, and a tap never
 * changes the checked state by itself.
 */
package com.obnedex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of TabButtons; positions count TabButton children only. A tap only reports the position;
 * the listener decides which tab to check. The first tab starts checked.
 */
public class TabButtonGroup extends LinearLayout implements View.OnClickListener {

    private List<TabButton> mButtons = new ArrayList<>();
    private ActionListener mActionListener;

    public TabButtonGroup(Context context) {
        this(context, null);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof TabButton) {
                TabButton button = (TabButton) child;
                button.setOnClickListener(this);
                // mButtons is still empty only for the first TabButton, so exactly that one starts
                // checked and every later one unchecked.
                button.setChecked(mButtons.isEmpty());
                mButtons.add(button);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for a view that is not in the list; the check below ignores that, as it
        // does when no listener is set.
        int position = mButtons.indexOf(v);
        if (position >= 0 && mActionListener != null) {
            mActionListener.onItemClick(position);
        }
    }

    public void setCheck(int position, boolean checked) {
        if (position >= 0 && position < mButtons.size()) {
            mButtons.get(position).setChecked(checked);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onItemClick(int position);
    }
}
