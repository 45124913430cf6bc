/*
 * Shows a red pack sent in a live room and lets the viewer claim it or see who has claimed it. The
 * host passes the pack with setLiveRedBean and sets isAncher and isFollowed before the fragment's
 * activity is created, since onActivityCreated reads all three to pick the first screen.
 * Afterwards two requests drive the view: the claim POST switches to the result screen, and the
 * claim-list GET switches to the list panel. Both requests run from clicks or setup and update the
 * same view fields bound in onActivityCreated.
 */
package com.obnedex.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnedex.common.bean.BaseResultBean;
import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.GlideUtils;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.live.R;
import com.obnedex.live.adapter.RedListAdapter;
import com.obnedex.live.bean.GetLiveRoomRedPack;
import com.obnedex.live.bean.GetTakeRedPackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRedPackDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private ImageView iv_get_red;
    private RoundedImageView avatar;
    private TextView tv_name;
    private TextView tv_red_desc;
    private TextView tv_red_finsh;
    private LinearLayout ll_redList;
    private TextView tv_red_list;
    private ListView listView;
    /**
     * Set through setLiveRedBean and read by setup, every click handler and both requests; if it
     * is still null at setup, the exception is caught and logged and the remaining views stay
     * unbound.
     */
    private GetLiveRoomRedPack.DataBean liveRedBean;
    /**
     * These flags are read only in onActivityCreated, so changing them after setup does not change
     * the layout.
     */
    public boolean isAncher = false;
    public boolean isFollowed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_red;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(240);
        params.height = DpUtil.dp2px(440);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One try covers all of setup, so a failure stops binding at the failing step and is only
        // logged under the tag "livebug".
        try {
            findViewById(R.id.iv_close).setOnClickListener(this);
            findViewById(R.id.tv_msg_tip2).setOnClickListener(this);
            findViewById(R.id.iv_close).setOnClickListener(this);
            iv_get_red = findViewById(R.id.iv_get_red);
            iv_get_red.setOnClickListener(this);
            avatar = findViewById(R.id.avatar);
            GlideUtils.loadImage(mContext, liveRedBean.avatar, avatar);
            tv_name = findViewById(R.id.tv_name);
            tv_name.setText(liveRedBean.nickName + " 的红包");
            tv_red_desc = findViewById(R.id.tv_red_desc);
            tv_red_desc.setText(liveRedBean.packRemark);
            tv_red_finsh = findViewById(R.id.tv_red_finsh);
            tv_red_list = findViewById(R.id.tv_red_list);
            tv_red_list.setOnClickListener(this);
            ll_redList = findViewById(R.id.ll_redList);
            listView = findViewById(R.id.listView);
            // The result text starts hidden; each branch below decides whether it is shown.
            tv_red_finsh.setVisibility(View.GONE);


            // When isAncher is true, the claim button, follow prompt and list link are hidden and
            // the claim list loads at once; the empty result text stays visible until that
            // response replaces the screen or sets a message.
            if (isAncher) {
                findViewById(R.id.tv_msg_tip2).setVisibility(View.GONE);
                tv_red_finsh.setVisibility(View.VISIBLE);
                tv_red_finsh.setText("");
                tv_red_list.setVisibility(View.GONE);
                iv_get_red.setVisibility(View.GONE);
                //获取已领取的红包列表
                doGetOtherList(liveRedBean.redPackId);
            } else {
                // The follow prompt only shows to viewers who do not already follow.
                if (isFollowed) {
                    findViewById(R.id.tv_msg_tip2).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.tv_msg_tip2).setVisibility(View.VISIBLE);
                }
                // An already claimed pack opens on the result screen, showing receiveNum and the
                // link to the claim list, so the claim button cannot be pressed again.
                if (liveRedBean.isTake()) {
                    //表示已领取
                    iv_get_red.setVisibility(View.GONE);
                    tv_red_finsh.setVisibility(View.VISIBLE);
                    tv_red_finsh.setText("恭喜，抢到了" + liveRedBean.receiveNum + "枚平安果");
                    tv_red_list.setVisibility(View.VISIBLE);
                    ll_redList.setVisibility(View.GONE);
                } else {
                    iv_get_red.setVisibility(View.VISIBLE);
                    tv_red_finsh.setVisibility(View.GONE);
                    tv_red_list.setVisibility(View.GONE);
                    ll_redList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("livebug", "LiveRedPackDialogFragment");
            Log.e("livebug", e.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each check is separate, and a view has a single id, so at most one branch acts on a
        // click.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        if (v.getId() == R.id.tv_msg_tip2) {
            // The prompt is hidden before the follow request returns; the callback passed is null,
            // so its outcome is not observed here.
            findViewById(R.id.tv_msg_tip2).setVisibility(View.INVISIBLE);
            CommonHttpUtil.setAttention(liveRedBean.fromUserId, null);
            /**
             * 关注
             */
        }
        if (v.getId() == R.id.tv_red_list) {
            //查看领取列表
            doGetOtherList(liveRedBean.redPackId);
        }
        if (v.getId() == R.id.iv_get_red) {
            //领取红包
            try {
                doTakeRedPackage(liveRedBean.redPackId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Must be called before onActivityCreated, which reads this bean to fill the avatar, name and
     * remark.
     */
    public void setLiveRedBean(GetLiveRoomRedPack.DataBean bean) {
        liveRedBean = bean;
    }


    /**
     * 领取红包
     */
    private void doTakeRedPackage(String redId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("redPackId", redId);
            // Posts the JSON body {"redPackId": redId}; errCode "200" means the claim worked and
            // getData() holds the amount, while any other code shows the server message as toast
            // and result text.
            HttpHelper.getInstance().postParamsJsonStr(HttpConstant.LIVE_TAKE_RED_PACKAGE, map, BaseResultBean.class, new ICallBack<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean bean) {
                            if ("200".equals(bean.getErrCode())) {

                                tv_red_finsh.setText("恭喜，抢到了" + bean.getData() + "枚平安果");

                            } else {
                                ToastUtil.show(bean.getErrMsg());
                                tv_red_finsh.setText(bean.getErrMsg());
                            }

                            // On any server reply, success or error, the view moves to the result
                            // screen with the list link, so the claim button is gone either way;
                            // only onFailed leaves the button in place for a retry.
                            iv_get_red.setVisibility(View.GONE);
                            tv_red_finsh.setVisibility(View.VISIBLE);
                            tv_red_list.setVisibility(View.VISIBLE);
                            ll_redList.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUtil.show(message);
                        }

                    }


            );

        } catch (Exception e) {
            Log.e("livebug", "LiveRedPackDialogFragment");
            Log.e("livebug", e.getMessage());
        }
    }

    /**
     * 获取红包领取列表
     */
    private void doGetOtherList(String redId) {
        try {
            // The loading dialog is dismissed at the start of onSuccess and in onFailed, so it
            // closes on every callback path.
            Dialog dialog = DialogUitl.loadingDialog(mContext);
            Map<String, Object> map = new HashMap<>();
            map.put("redPackId", redId);
            // Page 1 with limit "1000" fetches up to 1000 claims in one request; later pages are
            // never requested.
            map.put("page", "1");
            map.put("limit", "1000");
            HttpHelper.getInstance().get(HttpConstant.LIVE_TAKE_RED_PACKAGE_LIST, map, GetTakeRedPackList.class, new ICallBack<GetTakeRedPackList>() {
                        @Override
                        public void onSuccess(GetTakeRedPackList bean) {

                            //关闭loading页面
                            dialog.dismiss();
                            // A "200" reply with at least one claim replaces the screen with the
                            // list panel, hiding the button, result text and link.
                            if ("200".equals(bean.errCode)) {

                                //说明已有人领取
                                if (bean.list != null && bean.list.size() > 0) {

                                    iv_get_red.setVisibility(View.GONE);
                                    tv_red_finsh.setVisibility(View.GONE);

                                    tv_red_list.setVisibility(View.GONE);
                                    ll_redList.setVisibility(View.VISIBLE);
                                    setRedInfo(bean);
                                    setListView(bean.list);

                                } else {
                                    // With no claims only the text changes, not visibility, so the
                                    // message is seen only where the result text is already
                                    // visible, as on the isAncher screen or after a claim.
                                    ToastUtil.show("红包暂时还无人领取");
                                    tv_red_finsh.setText("红包暂时还无人领取");
                                    dialog.dismiss();
                                }
                            } else {
                                // A non-"200" reply keeps the current screen and shows errMsg as
                                // both toast and result text.
                                tv_red_finsh.setText(bean.errMsg);
                                ToastUtil.show(bean.errMsg);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            //关闭loading页面
                            dialog.dismiss();
                            ToastUtil.show(message);
                        }

                    }


            );

        } catch (Exception e) {
            Log.e("livebug", "LiveRedPackDialogFragment");
            Log.e("livebug", e.getMessage());
        }
    }

    /**
     * Builds the two summary lines from the claim count and liveRedBean.num; with 3 claims and num
     * 10, tip1 reads "3人已领取，共计10果子" and tip2 reads "3/10".
     */
    public void setRedInfo(GetTakeRedPackList bean) {
        try {
            TextView tv_red_tip1 = findViewById(R.id.tv_red_tip1);
            TextView tv_red_tip2 = findViewById(R.id.tv_red_tip2);
            tv_red_tip1.setText(bean.list.size() + "人已领取，共计" + liveRedBean.num + "果子");
            if (bean.list != null) {
                tv_red_tip2.setText(bean.list.size() + "/" + liveRedBean.num);
            } else {
                tv_red_tip2.setText("0/" + liveRedBean.num);
            }
        } catch (Exception e) {
            Log.e("livebug", "LiveRedPackDialogFragment");
            Log.e("livebug", e.getMessage());
        }
    }

    /**
     * A new adapter replaces the old one on each call, so reopening the list shows only the latest
     * fetched claims.
     */
    public void setListView(List<GetTakeRedPackList.ListBean> pos) {
        RedListAdapter adapter = new RedListAdapter(mContext, pos);
        listView.setAdapter(adapter);
    }
}
