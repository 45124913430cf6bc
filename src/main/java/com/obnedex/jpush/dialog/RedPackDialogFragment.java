/*
 * Shows a red packet message as a fixed-size centered dialog and lets the user claim the packet
 * over HTTP. The caller sets the public fields nameRed, redInfo, head_path and isSend before the
 * dialog's activity is created, because onActivityCreated reads them right away. It uses them to
 * fill the avatar, name and description, and to start a lookup of the packet's claim list. That
 * lookup and the claim request both take the packet id from redInfo. Each one replaces the claim
 * image with result text in tv_red_finsh.
 */
package com.obnedex.jpush.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnedex.common.bean.BaseResultBean;
import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.GlideUtils;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.jpush.R;
import com.obnedex.live.bean.GetTakeRedPackList;

import java.util.HashMap;
import java.util.Map;

public class RedPackDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private RoundedImageView avatar;
    private TextView tv_red_desc, tv_name, tv_red_finsh;
    /**
     * The caller sets these before showing the dialog. redInfo must hold at least three
     * "@#@"-separated fields, or the split indexing throws ArrayIndexOutOfBoundsException.
     */
    public String nameRed, redInfo, head_path;
    private ImageView iv_get_red;
    /**
     * When true, the claim image is hidden from the start, and the text only reports whether the
     * packet has been claimed.
     */
    public boolean isSend = false;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg_red;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 240 x 440 dp is converted to pixels so the dialog keeps the same physical size on
        // screens of any density.
        params.width = DpUtil.dp2px(240);
        params.height = DpUtil.dp2px(440);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = findViewById(R.id.iv_close);
        v.setOnClickListener(this);
        iv_get_red = (ImageView) findViewById(R.id.iv_get_red);
        iv_get_red.setOnClickListener(this);
        avatar = (RoundedImageView) findViewById(R.id.avatar);
        GlideUtils.loadImage(mContext,head_path,avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(nameRed + " 的红包");
        // redInfo fields are separated by "@#@": [1] is the red packet id, [2] its description
        tv_red_desc = (TextView) findViewById(R.id.tv_red_desc);
        tv_red_desc.setText(redInfo.split("@#@")[2]);
        tv_red_finsh = (TextView) findViewById(R.id.tv_red_finsh);
        // This runs only after tv_red_finsh and iv_get_red are bound, because doGetOtherList
        // touches both at once when isSend is true.
        doGetOtherList(redInfo.split("@#@")[1]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The two ids are checked separately. A tap on iv_get_red sends a claim and keeps the
        // dialog open so the outcome can be shown.
        if (v.getId()==R.id.iv_close){
            dismiss();
        }
        if (v.getId()==R.id.iv_get_red){
            doTakeRedPackage(redInfo.split("@#@")[1]);
        }
    }


    private void doTakeRedPackage(String redPackId) {
        Map<String, Object> lpParams = new HashMap<>();
        lpParams.put("redPackId", redPackId);
        // On any reply, the claim image is hidden. tv_red_finsh then shows the amount from
        // getData() when errCode is "200", or the server's errMsg otherwise. A transport failure
        // only shows a toast and leaves the image tappable, so the claim can be retried.
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.USER_RECV_RED_PACKAGE, lpParams, BaseResultBean.class, new ICallBack<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("200".equals(bean.getErrCode())) {
                    tv_red_finsh.setText("恭喜，抢到了" + bean.getData() + "枚平安果");
                } else {
                    tv_red_finsh.setText(bean.getErrMsg());
                }
                iv_get_red.setVisibility(View.GONE);
                tv_red_finsh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void doGetOtherList(String redPackId) {
        // For the sender, the initial text says the packet is unclaimed, and the list reply may
        // replace it.
        if (isSend) {
            iv_get_red.setVisibility(View.GONE);
            tv_red_finsh.setVisibility(View.VISIBLE);
            tv_red_finsh.setText("红包还未领取");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("redPackId", redPackId);
        params.put("changeType", "1");
        params.put("page", "1");
        // This asks for one page of up to 1000 entries with changeType "1", but only the first
        // entry is read below.
        params.put("limit", "1000");
        HttpHelper.getInstance().get(HttpConstant.LIVE_TAKE_RED_PACKAGE_LIST, params, GetTakeRedPackList.class, new ICallBack<GetTakeRedPackList>() {
            @Override
            public void onSuccess(GetTakeRedPackList bean) {
                if ("200".equals(bean.errCode)) {
                    // A null or empty list leaves the view as it was, so a receiver can still
                    // claim and a sender keeps the unclaimed text. With entries, a receiver sees
                    // the first entry's money and loses the claim image, while a sender sees
                    // "claimed".
                    if (bean.list != null && bean.list.size() > 0)
                        if (!isSend) {
                            tv_red_finsh.setText("恭喜，抢到了 " + bean.list.get(0).money + " G");
                            iv_get_red.setVisibility(View.GONE);
                            tv_red_finsh.setVisibility(View.VISIBLE);
                        } else
                            tv_red_finsh.setText("红包已领取");

                } else {
                    ToastUtil.show(bean.errMsg);
                }
            }

            // Network failures are ignored here, so the view keeps its initial state.
            @Override
            public void onFailed(String message) {
            }
        });
    }


}
