/*
 * Shows a centred dialog with a number field and cancel and confirm buttons, and hands a whole
 * number above 0 to its ActionListener. Confirming with text that does not parse as a long, or
 * with zero or a negative number, shows a toast and keeps the dialog open. Cancel, and a valid
 * confirm, dismiss it.
 */
package com.obnedex.video.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.video.R;

/**
 * Asks for a custom hourly hot-up amount; only a whole number above 0 is accepted.
 */
public class VideoHotUpDiyDIalogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText mEditText;
    private ActionListener mActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_hot_diy;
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
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field and both buttons are wired here, so mEditText is null before this runs.
        mEditText = findViewById(R.id.edit_hot_value);
        findViewById(R.id.btn_hot_cancel).setOnClickListener(this);
        findViewById(R.id.btn_hot_confirm).setOnClickListener(this);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hot_confirm) {
            // Stays 0 when parsing fails, e.g. for 12.5 or a number beyond the long range, so the
            // check below rejects it together with zero and negatives.
            long value = 0;
            try {
                value = Long.parseLong(mEditText.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
            // An invalid value returns before dismiss, letting the user correct the entry.
            if (value <= 0) {
                ToastUtil.show("请输入金额");
                return;
            }
            if (mActionListener != null) {
                mActionListener.onConfirmClick(value);
            }
        }
        // Reached by cancel, by any other clicked view, and by confirm only after a valid value
        // was passed on.
        dismiss();
    }

    public interface ActionListener {
        void onConfirmClick(long value);
    }
}
