/*
 * PopupWindowBuilder writes the options straight into a private CustomPopupWindow. create() then
 * builds the platform PopupWindow from them. The constructor is private and create() is the only
 * way to get an instance, so mPopupWindow is always set before showAtLocation or dismiss can be
 * called. Dimming is applied when the popup is shown and undone by the PopupWindow's dismiss
 * listener.
 */
package com.obnedex.fyvideo.main.old.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a view; with background dark on, the screen behind is dimmed while it
 * shows.
 */
public class CustomPopupWindow {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Defaults: wrap-content size, focusable, closed by touches outside, no dimming, default
     * animation.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    /**
     * -1 means no animation style was chosen, so the platform default is kept.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopupWindow(Context context) {
        mContext = context;
    }

    private CustomPopupWindow build() {
        // Calling create() again builds a new PopupWindow on the same object and replaces the old
        // one.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        // A transparent drawable, so only the content view's own background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // Runs on every way the popup closes, whether by an outside touch, the back key or
        // dismiss(), so the dimming is always undone before the caller hears of it.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mBackgroundDark) {
            // The window is dimmed before the popup appears, so the two change together.
            setBackgroundAlpha(0.5f);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        // Calling this when nothing is showing does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to dim; with any other context,
        // enableBackgroundDark has no effect.
        if (mBackgroundDark && mContext instanceof Activity) {
            // The attributes object takes effect only when it is passed back through
            // setAttributes.
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    /**
     * Each setter returns the builder so calls can be chained; the values are read only when
     * create() runs.
     */
    public static class PopupWindowBuilder {
        private final CustomPopupWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopupWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        public CustomPopupWindow create() {
            return mWindow.build();
        }
    }
}
