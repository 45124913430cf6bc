/*
 * Lists messages in which the current user was mentioned, loaded page by page from the server, on
 * top of a base activity that supplies a video comment window. A row tap opens that window for the
 * message's video, the avatar opens the sender's home, and the video thumbnail fetches the full
 * video record before opening the single-video player. Back presses first close an open comment
 * view and only then leave the screen.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.bean.VideoBean;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.ImMsgAtAdapter;
import com.obnedex.fyvideo.main.bean.ImMsgAtBean;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.video.activity.AbsVideoCommentActivity;
import com.obnedex.video.activity.VideoPlayActivity;
import com.obnedex.video.http.VideoHttpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * @ 我的
 */

public class ImMsgAtActivity extends AbsVideoCommentActivity implements ImMsgAtAdapter.ActionListener {

    private CommonRefreshView mRefreshView;
    private ImMsgAtAdapter mAdapter;
    /**
     * Built on the first video tap and reused for later taps.
     */
    private HttpCallback mGetVideoCallback;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ImMsgAtActivity.class));
    }

    @Override
    protected void main() {
        // The parent's setup runs before this screen configures its own views.
        super.main();
        setTitle(WordUtil.getString(R.string.im_msg_at));
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        // A dedicated empty layout is shown when the list has no items.
        mRefreshView.setEmptyLayoutId(R.layout.view_empty_im_at);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<ImMsgAtBean>() {
            @Override
            public RefreshAdapter<ImMsgAtBean> getAdapter() {
                if (mAdapter == null) {
                    mAdapter = new ImMsgAtAdapter(mContext);
                    mAdapter.setActionListener(ImMsgAtActivity.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Fetches page p of the mention list; the refresh view's callback handles the
                // response.
                MainHttpUtil.getImMsgAtList(p, callback);
            }

            @Override
            public List<ImMsgAtBean> processData(String[] info) {
                // Joins the JSON object strings into one bracketed array text before parsing, in
                // the same way as the other list screens.
                return JSON.parseArray(Arrays.toString(info), ImMsgAtBean.class);
            }

            @Override
            public void onRefreshSuccess(List<ImMsgAtBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ImMsgAtBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        mRefreshView.initData();
    }

    @Override
    protected void onDestroy() {
        // The parent's release runs first, then the pending list request is cancelled, and
        // super.onDestroy comes last.
        super.release();
        MainHttpUtil.cancel("getImMsgAtList");
        super.onDestroy();
    }

    @Override
    public void onAvatarClick(ImMsgAtBean bean) {
        RouteUtil.forwardUserHome(bean.getUid());
    }

    @Override
    public void onItemClick(ImMsgAtBean bean) {
        // Opens the comment window for the message's video, passing the video's owner and true.
        openCommentWindow(bean.getVideoId(), bean.getVideoUid(), true);
    }

    @Override
    public void onVideoClick(ImMsgAtBean bean) {
        if (mGetVideoCallback == null) {
            mGetVideoCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // The player opens only when the lookup succeeds with at least one element;
                    // otherwise the tap has no visible effect.
                    if (code == 0 && info.length > 0) {
                        VideoBean v = JSON.parseObject(info[0], VideoBean.class);
                        VideoPlayActivity.forwardSingle(mContext, v, false);
                    }
                }
            };
        }
        VideoHttpUtil.getVideo(bean.getVideoId(), mGetVideoCallback);
    }

    @Override
    public void onBackPressed() {
        // When a comment view was open and has now been hidden, the press is consumed and the
        // activity stays.
        if (checkAndHideCommentView()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_msg_at;
    }
}
