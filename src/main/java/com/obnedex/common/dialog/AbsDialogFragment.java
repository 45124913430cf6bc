/*
 * Base for dialogs. onCreateDialog inflates the subclass's layout, builds a Dialog with its style
 * and applies canCancel() to both back-press and outside-touch cancelling. It then lets the
 * subclass adjust the window. findViewById searches that inflated root, so it returns null before
 * the dialog has been created.
 */
package com.obnedex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog built from getLayoutId() in getDialogStyle(); subclasses find their views with
 * findViewById and shape the window in setWindowAttributes.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Runs after setContentView, so the window already holds its content when the subclass
        // changes its attributes.
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }
}
