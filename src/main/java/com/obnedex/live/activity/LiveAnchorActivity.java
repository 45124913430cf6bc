package com.obnedex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.live.R;
import com.obnedex.live.adapter.LuckPanWinAdapter;
import com.obnedex.live.bean.GetLiveRoomRedPack;
import com.obnedex.live.bean.LiveConfigBean;
import com.obnedex.live.bean.ShutDownUserLiveEvent;
import com.obnedex.live.bean.TurntableGiftBean;
import com.obnedex.live.dialog.LiveRedPackDialogFragment;
import com.obnedex.live.dialog.RedEditDialog;
import com.obnedex.live.dialog.SetWordDialogFragment;
import com.obnedex.live.http.LiveHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's live room. Camera and stream are a device and a renderer that aren't here: the
 * preview is a plain view. Going live opens the room on the server; in the room the anchor sends
 * red packets, sees who took them, blocks words and sees the wheel's winners. Leaving posts
 * ShutDownUserLiveEvent, on which MainActivity closes the room (Live.LeaveRoom).
 */
public class LiveAnchorActivity extends AbsActivity implements View.OnClickListener {

    private EditText mEditTitle;
    private TextView mLiveInfo;
    private String mLiveId;
    private String mStream;
    private int mIsShop;

    public static void forward(Context context, LiveConfigBean configBean, int isShop) {
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra("liveConfig", configBean);
        intent.putExtra("isShop", isShop);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        mIsShop = getIntent().getIntExtra("isShop", 0);
        mEditTitle = (EditText) findViewById(R.id.edit_title);
        mLiveInfo = (TextView) findViewById(R.id.tv_live_info);
        findViewById(R.id.btn_start_live).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_red_pack).setOnClickListener(this);
        findViewById(R.id.btn_red_list).setOnClickListener(this);
        findViewById(R.id.btn_word).setOnClickListener(this);
        findViewById(R.id.btn_luck_win).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_start_live) {
            startLive();
        } else if (i == R.id.btn_close) {
            onBackPressed();
        } else if (i == R.id.btn_red_pack) {
            RedEditDialog dialog = new RedEditDialog(mContext);
            dialog.setLiveId(mLiveId);
            dialog.show();
        } else if (i == R.id.btn_red_list) {
            showRedPack();
        } else if (i == R.id.btn_word) {
            new SetWordDialogFragment().show(getSupportFragmentManager(), "SetWordDialogFragment");
        } else if (i == R.id.btn_luck_win) {
            showLuckWin();
        }
    }

    private void startLive() {
        String title = mEditTitle.getText().toString().trim();
        LiveHttpUtil.createRoom(title, mIsShop, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                mLiveId = obj.getString("liveid");
                mStream = obj.getString("stream");
                findViewById(R.id.group_ready).setVisibility(View.GONE);
                findViewById(R.id.group_live).setVisibility(View.VISIBLE);
                mLiveInfo.setText("直播中 " + (TextUtils.isEmpty(obj.getString("title")) ? "" : obj.getString("title")));
            }
        });
    }

    /**
     * The anchor's view of the room's red packet: who took it.
     */
    private void showRedPack() {
        LiveHttpUtil.queryLiveRedPack(mLiveId, new ICallBack<GetLiveRoomRedPack>() {
            @Override
            public void onSuccess(GetLiveRoomRedPack bean) {
                if (!"200".equals(bean.errCode) || bean.data == null) {
                    ToastUtil.show(TextUtils.isEmpty(bean.errMsg) || "200".equals(bean.errCode) ? "直播间暂无红包" : bean.errMsg);
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                LiveRedPackDialogFragment fragment = new LiveRedPackDialogFragment();
                fragment.isAncher = true;
                fragment.setLiveRedBean(bean.data);
                getSupportFragmentManager().beginTransaction().add(fragment, "LiveRedPackDialogFragment").commitAllowingStateLoss();
            }

            @Override
            public void onFailed(String err) {
                ToastUtil.show(err);
            }
        });
    }

    private void showLuckWin() {
        LiveHttpUtil.getTurntableWin(mLiveId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                if (info.length == 0) {
                    ToastUtil.show("暂无中奖记录");
                    return;
                }
                List<TurntableGiftBean> list = new ArrayList<>();
                for (String s : info) {
                    list.add(JSON.parseObject(s, TurntableGiftBean.class));
                }
                RecyclerView recyclerView = new RecyclerView(mContext);
                recyclerView.setBackgroundColor(0xFFFFFFFF);
                recyclerView.setPadding(0, DpUtil.dp2px(10), 0, DpUtil.dp2px(10));
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(new LuckPanWinAdapter(mContext, list));
                Dialog dialog = new Dialog(mContext);
                dialog.setTitle("中奖名单");
                dialog.setContentView(recyclerView);
                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mLiveId != null) {
            EventBus.getDefault().post(new ShutDownUserLiveEvent(mLiveId, mStream));
            mLiveId = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LiveHttpUtil.cancel("createRoom");
        LiveHttpUtil.cancel("getTurntableWin");
        super.onDestroy();
    }
}
