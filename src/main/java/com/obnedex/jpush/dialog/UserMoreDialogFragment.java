/*
 * Shows a bottom sheet with report and block actions for another user, whose id comes from the
 * "toUid" argument. On creation it binds the three buttons and asks the server whether that user
 * is blocked. It then labels the block button from the u2t flag in the reply. Clicks are passed to
 * an ActionListener that the host sets through setActionListener, and the sheet dismisses itself
 * after each click. On destroy, the listener reference is dropped and the "checkBlack" request is
 * cancelled by its tag.
 */
package com.obnedex.jpush.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.jpush.R;
import com.obnedex.jpush.http.ImHttpUtil;

public class UserMoreDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private String mToUid;
    private ActionListener mActionListener;
    private TextView mBlack;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_more;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or a toUid, no click listeners are attached, so the buttons stay
        // inert.
        if (bundle == null) {
            return;
        }
        mToUid = bundle.getString("toUid");
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        findViewById(R.id.btn_report).setOnClickListener(this);
        mBlack = (TextView) findViewById(R.id.btn_black);
        mBlack.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        ImHttpUtil.checkBlack(mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a code of 0 with at least one info item is used, and info[0] is parsed as
                // JSON. For example, u2t 0 gives R.string.black, and any other value gives
                // R.string.black_ing.
                if (code == 0 && info.length > 0) {
                    if(mBlack!=null) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        int u2t = obj.getIntValue("u2t");
                        String blackText = WordUtil.getString(u2t == 0 ? R.string.black : R.string.black_ing);
                        mBlack.setText(blackText);
                    }

                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_report) {
            if (mActionListener != null) {
                mActionListener.onReportClick();
            }
        } else if (i == R.id.btn_black) {
            if (mActionListener != null) {
                mActionListener.onBlackClick();
            }
        }
        // The sheet dismisses after every button, including cancel, which has no branch of its
        // own. If no listener is set, a click only dismisses.
        dismiss();
    }

    @Override
    public void onDestroy() {
        // This runs before super so the dialog stops holding the host's listener once it is
        // destroyed.
        mActionListener = null;
        ImHttpUtil.cancel("checkBlack");
        super.onDestroy();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * The host implements this to carry out report and block. The dialog itself sends no request
     * for either action.
     */
    public interface ActionListener {
        void onReportClick();

        void onBlackClick();
    }
}
