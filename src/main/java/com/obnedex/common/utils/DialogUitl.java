/*
 * Static factories for the app's dialogs. Most text dialogs go through simpleDialog, which fills
 * the title, content, confirm and cancel views of a layout. Other methods build a bottom list, a
 * date picker or an address picker. The loading dialogs and Builder.build return a dialog that is
 * not shown yet, showNormalDialog shows its dialog and returns it, and the remaining methods show
 * and keep nothing.
 */
package com.obnedex.common.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnedex.fyvideo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * The app's dialogs. A confirm button always dismisses its dialog before the callback runs.
 */
public class DialogUitl {

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null);
    }

    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // Neither back nor an outside touch closes it, so the caller must dismiss the returned
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Empty text keeps the layout's own text.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) dialog.findViewById(R.id.text)).setText(text);
        }
        return dialog;
    }

    public static Dialog loginAuthDialog(Context context) {
        return loadingDialog(context, "正在授权…");
    }

    /**
     * content with one confirm button; it can only be left by confirming.
     */
    public static void outDialog(Context context, String content, String confirmText, SimpleCallback callback) {
        simpleDialog(context, R.layout.dialog_simple, true, false, null, content, confirmText, false, callback).show();
    }

    public static void setDialog(Context context, String content, String title, String confirmText, SimpleCallback callback) {
        // Differs from showSimpleNoTitDialog only by its title. Both allow back, outside touch and
        // the cancel button.
        simpleDialog(context, R.layout.dialog_simple, true, true, title, content, confirmText, true, callback).show();
    }

    public static void showSimpleNoTitDialog(Context context, CharSequence content, String confirmText, SimpleCallback callback) {
        simpleDialog(context, R.layout.dialog_simple, true, true, null, content, confirmText, true, callback).show();
    }

    public static void showSimpleTipDialog(Context context, String content) {
        showSimpleTipDialog(context, null, content);
    }

    public static void showSimpleTipDialog(Context context, String title, String content) {
        // Without confirmText the layout's label stays, and without a callback confirm only
        // dismisses. The cancel view is hidden.
        simpleDialog(context, R.layout.dialog_simple, true, true, title, content, null, false, null).show();
    }

    /**
     * Shows view as the whole dialog; the view's own buttons dismiss it.
     */
    public static Dialog showNormalDialog(Context context, View view) {
        // Uses the dialog2 style. Nothing here sets cancelable, so the style and Dialog defaults
        // decide that.
        Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * dim false clears FLAG_DIM_BEHIND, and cancelable controls both back and outside touch. The
     * title, content and cancel views are handled only when the layout has them. The layout must
     * contain btn_confirm, which is used without a null check.
     */
    private static Dialog simpleDialog(Context context, int layout, boolean dim, boolean cancelable, String title,
                                       final CharSequence content, String confirmText, boolean showCancel, final SimpleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!dim) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        TextView titleView = dialog.findViewById(R.id.title);
        if (titleView != null) {
            // An empty title hides the title view instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }
        TextView contentView = dialog.findViewById(R.id.content);
        if (contentView != null) {
            contentView.setText(content);
        }
        TextView confirm = dialog.findViewById(R.id.btn_confirm);
        // Empty confirmText keeps the label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // The callback gets the text the dialog was built with, not text read back
                    // from the view. Null content becomes "".
                    callback.onConfirmClick(dialog, content == null ? "" : content.toString());
                }
            }
        });
        View cancel = dialog.findViewById(R.id.btn_cancel);
        if (cancel != null) {
            // With showCancel, the cancel view only dismisses and never calls the callback;
            // without it, the cancel view is hidden.
            if (showCancel) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                cancel.setVisibility(View.GONE);
            }
        }
        return dialog;
    }

    public static void showStringArrayDialog(Context context, Integer[] array, StringArrayDialogCallback callback) {
        // Supplies a fixed ARGB item text color.
        showStringArrayDialog(context, array, 0xff323232, callback);
    }

    /**
     * A bottom list of the given strings; a click hands on the text and its string resource id.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, int color, final StringArrayDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_string_array);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // The window spans the full width and sits at the bottom. setAttributes must follow these
        // edits for them to take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        LinearLayout container = dialog.findViewById(R.id.container);
        // Each row is 50dp, converted by truncation; for example, density 2.75 gives 137.5, which
        // becomes 137 pixels.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        for (final Integer res : array) {
            // Each entry is a string resource id; an unknown id throws here, before the dialog is
            // shown.
            final String text = context.getString(res);
            TextView item = new TextView(context);
            item.setText(text);
            item.setTextColor(color);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        // The resource id is passed back as well, so callers can match on R.string
                        // values rather than on translated text.
                        callback.onItemClick(text, res);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // The layout must contain btn_cancel; clicking it only dismisses.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A date up to today; the callback gets it as "yyyy-MM-dd".
     */
    public static void showDatePickerDialog(Context context, final DataPickerCallback callback) {
        // now gives both the first selection and the upper limit.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (callback != null) {
                    // DatePicker months start at 0, so month 0 and day 5 are written as "01" and
                    // "05"; %04d pads the year to four digits.
                    callback.onConfirmClick(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The limit is the current moment, so later days cannot be picked.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }

    public static void showCityChooseDialog(Activity activity, ArrayList<Province> list, String province, String city,
                                            String district, AddressPicker.OnAddressPickListener listener) {
        // Shows the county column.
        showCityChooseDialog(activity, list, false, province, city, district, listener);
    }

    /**
     * The province-city-county picker over list, starting at the given names; hideCounty picks
     * only province and city.
     */
    public static void showCityChooseDialog(Activity activity, ArrayList<Province> list, boolean hideCounty, String province,
                                            String city, String district, AddressPicker.OnAddressPickListener listener) {
        AddressPicker picker = new AddressPicker(activity, list);
        picker.setHideCounty(hideCounty);
        // The picker starts at the given names only when a province is given; city and district
        // are passed on as they are.
        if (!TextUtils.isEmpty(province)) {
            picker.setSelectedItem(province, city, district);
        }
        picker.setOnAddressPickListener(listener);
        picker.show();
    }

    public static class Builder {

        private Context mContext;
        /**
         * Defaults are the simple layout, a dimmed background and a cancelable dialog.
         */
        private int mLayout = R.layout.dialog_simple;
        private String mContent;
        private boolean mBackgroundDimEnabled = true;
        private boolean mCancelable = true;
        private SimpleCallback mClickCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDialogLayout(int layout) {
            mLayout = layout;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setBackgroundDimEnabled(boolean backgroundDimEnabled) {
            mBackgroundDimEnabled = backgroundDimEnabled;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setClickCallback(SimpleCallback clickCallback) {
            mClickCallback = clickCallback;
            return this;
        }

        public Dialog build() {
            // The dialog always shows the cancel view, with no title and the layout's confirm
            // label, and it is returned without being shown.
            return simpleDialog(mContext, mLayout, mBackgroundDimEnabled, mCancelable, null, mContent, null, true, mClickCallback);
        }
    }

    public interface SimpleCallback {
        /**
         * content is the text the dialog was built with, or "" when none was set.
         */
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface StringArrayDialogCallback {
        /**
         * tag is the string resource id of the clicked item.
         */
        void onItemClick(String text, int tag);
    }

    public interface DataPickerCallback {
        /**
         * date has the form "yyyy-MM-dd".
         */
        void onConfirmClick(String date);
    }
}
