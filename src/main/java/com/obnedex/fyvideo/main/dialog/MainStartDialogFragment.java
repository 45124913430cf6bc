/*
 * Bottom dialog built by AbsDialogFragment from dialog_main_start. It registers itself as the
 * listener of its two buttons. On a tap it calls the matching method of a callback that the host
 * sets through setMainStartChooseCallback.
 */
package com.obnedex.fyvideo.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.fyvideo.R;

/**
 * The "+" chooser: go live or record a video, reported to the MainStartChooseCallback.
 */
public class MainStartDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private MainStartChooseCallback mMainStartChooseCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_main_start;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, and pinned to the bottom edge of the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        findViewById(R.id.btn_live).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        return dialog;
    }

    public void setMainStartChooseCallback(MainStartChooseCallback callback) {
        mMainStartChooseCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before a callback is set are ignored.
        if (mMainStartChooseCallback == null) {
            return;
        }
        // Dispatches on view id, so a view with any other id falls through without a call.
        if (v.getId() == R.id.btn_live) {
            mMainStartChooseCallback.onLiveClick();
        } else if (v.getId() == R.id.btn_video) {
            mMainStartChooseCallback.onVideoClick();
        }
    }

    /**
     * Implemented by the host to react to the choice; each tap on a button calls exactly one of
     * the two methods.
     */
    public interface MainStartChooseCallback {
        void onLiveClick();

        void onVideoClick();
    }
}
