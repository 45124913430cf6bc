/*
 * Builds a loading dialog only through Builder, which collects the message and the two cancel
 * flags. create() then assembles the content in code: a padded vertical box with a rounded dark
 * background, a spinner, and a message line when one is set. The window is made transparent and
 * undimmed, so only the box is visible over the screen.
 */
package com.obnedex.fyvideo.main.old.view.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark rounded box with a spinner and an optional message, shown while a request runs.
 */
public class LoadingDailog extends Dialog {

    /**
     * Private, so every instance comes from Builder.create() with its content already set.
     */
    private LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        /**
         * Both flags default to true, so the back key and an outside tap dismiss the dialog unless
         * the caller turns them off.
         */
        private boolean mCancelable = true;
        private boolean mCancelOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            mCancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(mContext);
            // Must come before setContentView, since a Dialog refuses window features requested
            // after its content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            // 16 dp in pixels; at density 2.0 this is 32 px, and the message gets half of it (16
            // px) of space above it.
            int pad = (int) (16 * density);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            // ARGB with alpha 0xCC gives mostly opaque black behind the spinner.
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            box.setBackground(bg);
            box.addView(new ProgressBar(mContext));
            // A null or empty message leaves only the spinner in the box.
            if (!TextUtils.isEmpty(mMessage)) {
                TextView text = new TextView(mContext);
                text.setText(mMessage);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, pad / 2, 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            if (dialog.getWindow() != null) {
                // The transparent window background lets only the rounded box show, and a dim of 0
                // leaves the screen behind it unshaded.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setDimAmount(0f);
            }
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelOutside);
            return dialog;
        }
    }
}
