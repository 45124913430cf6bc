/*
 * Shows a centered dialog that can be cancelled, with a horizontal list of share targets. Picking
 * a target passes that target's type to an optional listener and then closes the dialog. The close
 * button only closes it. The host must call setActionListener before the user taps an item; if it
 * does not, the choice is not reported, but the dialog still dismisses. onDestroy clears the
 * context and the listener, so the fragment holds no reference to the host after it is destroyed.
 */
package com.obnedex.fyvideo.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.interfaces.OnItemClickListener;
import com.obnedex.common.mob.MobBean;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.VideoPubSuccAdapter;

public class VideoPubShareDialogFragment extends AbsDialogFragment implements View.OnClickListener, OnItemClickListener<MobBean> {

    private ActionListener mActionListener;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pub_succ;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 280 dp, converted to pixels for the device density, and the height
        // follows the content.
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.btn_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The list scrolls sideways in normal, not reversed, order. The adapter gets this dialog
        // as its item listener, so taps arrive in onItemClick.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The adapter is kept only in a local variable; after setAdapter, the RecyclerView holds
        // the reference.
        VideoPubSuccAdapter mVideoPubSuccAdapter = new VideoPubSuccAdapter(mContext);
        mVideoPubSuccAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mVideoPubSuccAdapter);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        // The listener may be unset, and dismiss runs either way, so the dialog always closes
        // after a tap.
        if (mActionListener != null) {
            mActionListener.onClickShare(bean.getType());
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Both fields are cleared before super.onDestroy, so any later code that reads mContext
        // sees null.
        mContext = null;
        mActionListener = null;
        super.onDestroy();
    }

    /**
     * Host callback. shareType is the tapped MobBean's getType value, passed on unchanged.
     */
    public interface ActionListener {
        void onClickShare(String shareType);
    }
}
