/*
 * Bottom-anchored dialog fragment where the host enters a word to block in the live room and
 * submits it to the server. onActivityCreated binds the input and the confirm and close buttons.
 * Confirm trims the text and, if CheckUtils accepts it as non-empty, calls
 * LiveHttpUtil.SetWordBlack. The fragment dismisses only when the response code is 0, but it shows
 * the server message either way. onDestroy cancels requests tagged "SetSensitiveWords" and clears
 * the inherited mContext.
 */
package com.obnedex.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.live.R;
import com.obnedex.live.http.LiveHttpUtil;

/**
 * 直播间,设置屏蔽词
 */

public class SetWordDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText mEdInput;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_word;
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
        // The sheet slides up with bottomToTopAnim, spans the full screen width, takes the height
        // of its content and sits at the bottom edge.
        window.setWindowAnimations(R.style.bottomToTopAnim);//修改动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Lookup failures are logged under "livebug", and mEdInput stays null in that case.
            mEdInput = (EditText) findViewById(R.id.ed_input_info);
            findViewById(R.id.tv_config).setOnClickListener(this);
            findViewById(R.id.btn_close).setOnClickListener(this);
        } catch (Exception e) {
            Log.e("livebug", "SetWordDialogFragment");
            Log.e("livebug", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_config) {
            String s = mEdInput.getText().toString().trim();
            // Empty or whitespace-only input does nothing at all, with no toast and no request.
            if (CheckUtils.isNotNull(s)) {
                LiveHttpUtil.SetWordBlack(s, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A code of 0 means success. Any other code keeps the fragment open, and
                        // the toast below shows the server's reason.
                        if (code == 0) {
                            SetWordDialogFragment.this.dismiss();
                        }
                        ToastUtil.show(msg);
                    }
                });
            }

        } else if (i == R.id.btn_close) {
            dismiss();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending request under this tag, and releases the context reference held by the
        // base class.
        LiveHttpUtil.cancel("SetSensitiveWords");
        mContext = null;
    }
}
