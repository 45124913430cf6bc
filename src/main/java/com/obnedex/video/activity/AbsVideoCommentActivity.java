/*
 * Lays a comment panel over the activity's content view, built on the first open and reused for
 * every later video. openCommentWindow records which video the panel belongs to in
 * mCommentVideoId, clears the old comments when that video changes, shows the panel and loads the
 * first page of comments. loadComments and sendComment capture the video id when they send a
 * request and compare it with that field when the answer arrives, so a late reply for another
 * video is ignored. A sent comment appears only by reloading the list, and release clears the id
 * so every pending answer is dropped.
 */
package com.obnedex.video.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.main.old.adapter.CommentAdapter;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.GetCommentListBean;
import com.obnedex.video.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen that can show a video's comments over its content: the list, and a box to add one.
 */
public abstract class AbsVideoCommentActivity extends AbsActivity {

    /**
     * The panel inflated into android.R.id.content; null until the first openCommentWindow, which
     * builds it together with the title, input and adapter fields below.
     */
    private View mCommentView;
    private TextView mCommentTitle;
    private EditText mCommentInput;
    private CommentAdapter mCommentAdapter;
    /**
     * Owned here and handed to the adapter, so it is only changed in place with clear and addAll
     * and never replaced; a new list object would leave the adapter showing the old one.
     */
    private final List<GetCommentListBean.ListBean> mComments = new ArrayList<>();
    /**
     * The video the panel currently belongs to; every async callback checks its own id against
     * this field. Null before the first open and after release.
     */
    private String mCommentVideoId;

    /**
     * Shows the comments of videoId; openInput also focuses the input box.
     */
    public void openCommentWindow(String videoId, String videoUid, boolean openInput) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Built only once; later calls reuse the same views and only switch the video.
        if (mCommentView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // Inflated with attachToRoot false and then added by hand, so the returned view is the
            // panel itself rather than the content root.
            mCommentView = LayoutInflater.from(mContext).inflate(R.layout.view_video_comment, content, false);
            content.addView(mCommentView);
            mCommentTitle = mCommentView.findViewById(R.id.comment_title);
            mCommentInput = mCommentView.findViewById(R.id.comment_input);
            RecyclerView recyclerView = mCommentView.findViewById(R.id.comment_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mCommentAdapter = new CommentAdapter(mContext, mComments);
            recyclerView.setAdapter(mCommentAdapter);
            View.OnClickListener hide = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndHideCommentView();
                }
            };
            // A tap on the panel's own background closes it, just like the close button.
            mCommentView.setOnClickListener(hide);
            mCommentView.findViewById(R.id.btn_comment_close).setOnClickListener(hide);
            mCommentView.findViewById(R.id.btn_comment_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendComment();
                }
            });
        }
        // Reopening the same video keeps the typed text and the shown list while the reload runs;
        // a different video empties both, so old comments never show under the new id.
        if (!videoId.equals(mCommentVideoId)) {
            mCommentVideoId = videoId;
            mComments.clear();
            mCommentAdapter.notifyDataSetChanged();
            mCommentInput.setText("");
        }
        // The count is the size of the loaded list, not a server total: 0 until the load answers,
        // and at most 100 with the single page requested below.
        showCount();
        mCommentView.setVisibility(View.VISIBLE);
        // Raises the panel above any views added to the content after it.
        mCommentView.bringToFront();
        if (openInput) {
            mCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mCommentInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Runs on every open, including the same video, so the list refreshes each time.
        loadComments(videoId);
    }

    /**
     * Hides the comment view if it shows; true when it did.
     */
    public boolean checkAndHideCommentView() {
        // Returns false when the panel was never built or is already hidden, so a caller such as
        // onBackPressed can carry on with its own handling.
        if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
            mCommentView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mCommentInput.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    private void showCount() {
        mCommentTitle.setText(mComments.size() + "条评论");
    }

    private void loadComments(final String videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        // Only the first page, of up to 100 comments, is ever fetched.
        params.put("pageNumber", "1");
        params.put("pageSize", "100");
        HttpHelper.getInstance().get(HttpConstant.VIDEO_GET_COMMENT_LIST, params, GetCommentListBean.class, new ICallBack<GetCommentListBean>() {
            @Override
            public void onSuccess(GetCommentListBean bean) {
                // Answers for a video no longer shown, or after release, are dropped.
                if (!videoId.equals(mCommentVideoId) || bean == null || bean.getList() == null) {
                    return;
                }
                // The whole list is replaced rather than appended, since every load asks for page
                // 1.
                mComments.clear();
                mComments.addAll(bean.getList());
                mCommentAdapter.notifyDataSetChanged();
                showCount();
            }

            @Override
            public void onFailed(String message) {
                if (videoId.equals(mCommentVideoId)) {
                    ToastUtil.show(message);
                }
            }
        });
    }

    private void sendComment() {
        if (!CommonAppConfig.getInstance().isLogin()) {
            RouteUtil.forwardLogin();
            return;
        }
        final String content = mCommentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入评论内容");
            return;
        }
        // Captured so the answer is checked against the video this comment was written for; if the
        // user has switched videos meanwhile, the new video's input is left alone.
        final String videoId = mCommentVideoId;
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("content", content);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.VIDEO_ADD_COMMENT, params, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (bean != null && "200".equals(bean.errCode)) {
                    if (videoId.equals(mCommentVideoId)) {
                        mCommentInput.setText("");
                        loadComments(videoId);
                    }
                } else if (bean != null) {
                    // A reply whose errCode is not "200" shows its message; a null reply shows
                    // nothing.
                    ToastUtil.show(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Drops the comment view's state; answers still on the way are then ignored.
     */
    protected void release() {
        // With the id cleared, every callback above fails its video check and no longer touches
        // the views.
        mCommentVideoId = null;
        if (mCommentView != null) {
            mCommentView.setVisibility(View.GONE);
        }
    }
}
