/*
 * Plays videos in a VideoView from a list held in VideoStorge under a key passed in the intent, so
 * the list itself need not travel in the Intent. play fills the title, author and cover for one
 * position and sets the video URI; the prepared listener hides the cover and starts playback, and
 * the completion listener moves to the next position or restarts the last one. Without a key, a
 * "videoId" extra is loaded through checkVideo into a one-item list; with neither, the screen
 * closes. onDestroy removes the key's entry, and the cover's visibility doubles as the "has
 * played" marker onResume relies on.
 */
package com.obnedex.video.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.bean.VideoBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.video.R;
import com.obnedex.video.utils.VideoStorge;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of videos kept in VideoStorge from a position, going on to the next one when a
 * video ends (the last one loops). Started by forwardSingle, or by the route with a "videoId".
 */
public class VideoPlayActivity extends AbsVideoPlayActivity {

    private static final String KEY = "videoKey";
    private static final String POSITION = "position";
    private static final String OPEN_COMMENT = "openComment";

    private VideoView mVideoView;
    private ImageView mCover;
    private ImageView mAvatar;
    private TextView mName;
    private TextView mTitle;
    private TextView mBtnHot;
    private String mKey;
    private List<VideoBean> mList;
    private int mPosition;
    private VideoBean mVideoBean;

    /**
     * Plays one video; openComment also opens its comments.
     */
    public static void forwardSingle(Context context, VideoBean videoBean, boolean openComment) {
        if (videoBean == null) {
            return;
        }
        List<VideoBean> list = new ArrayList<>();
        list.add(videoBean);
        // The id plus nanoTime keeps keys distinct when the same video is opened twice, so one
        // screen removing its key in onDestroy can't take another screen's list.
        String key = "single_" + videoBean.getId() + "_" + System.nanoTime();
        VideoStorge.getInstance().put(key, list);
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY, key);
        intent.putExtra(POSITION, 0);
        intent.putExtra(OPEN_COMMENT, openComment);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        super.main();
        mVideoView = findViewById(R.id.video_view);
        mCover = findViewById(R.id.video_cover);
        mAvatar = findViewById(R.id.video_avatar);
        mName = findViewById(R.id.video_name);
        mTitle = findViewById(R.id.video_title);
        mBtnHot = findViewById(R.id.btn_video_hot);
        mAvatar.setOnClickListener(this);
        mBtnHot.setOnClickListener(this);
        findViewById(R.id.btn_video_comment).setOnClickListener(this);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover stays up until the video is prepared; hiding it here also tells
                // onResume that playback has begun.
                mCover.setVisibility(View.INVISIBLE);
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the last item the same video starts again, so a single video loops.
                if (mList != null && mPosition + 1 < mList.size()) {
                    play(mPosition + 1);
                } else {
                    mVideoView.seekTo(0);
                    mVideoView.start();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.show("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own.
                return true;
            }
        });
        Intent intent = getIntent();
        mKey = intent.getStringExtra(KEY);
        // A missing key and an entry that is no longer stored both give null and fall through to
        // the "videoId" path.
        mList = mKey == null ? null : VideoStorge.getInstance().get(mKey);
        if (mList != null && !mList.isEmpty()) {
            // Clamps the given position into the list: -2 becomes 0, and 7 on a 3-item list
            // becomes 2.
            play(Math.min(Math.max(intent.getIntExtra(POSITION, 0), 0), mList.size() - 1));
            if (intent.getBooleanExtra(OPEN_COMMENT, false)) {
                // mVideoBean has just been set by play.
                openCommentWindow(mVideoBean.getId(), mVideoBean.getUid(), false);
            }
        } else if (!TextUtils.isEmpty(intent.getStringExtra("videoId"))) {
            // When the video is gone, checkVideo shows the message and calls
            // finishActivityOnVideoDelete, which closes this screen because mVideoBean is still
            // null.
            checkVideo(intent.getStringExtra("videoId"), new CommonCallback<VideoBean>() {
                @Override
                public void callback(VideoBean bean) {
                    mList = new ArrayList<>();
                    mList.add(bean);
                    play(0);
                }
            });
        } else {
            finish();
        }
    }

    private void play(int position) {
        mPosition = position;
        mVideoBean = mList.get(position);
        mTitle.setText(mVideoBean.getTitle());
        UserBean u = mVideoBean.getUserBean();
        mName.setText(u != null ? u.getUserNiceName() : "");
        if (u != null && !TextUtils.isEmpty(u.getAvatarThumb())) {
            ImgLoader.display(mContext, u.getAvatarThumb(), mAvatar);
        }
        // The button text differs when the current user owns the video; a video with no uid counts
        // as someone else's.
        boolean self = mVideoBean.getUid() != null && mVideoBean.getUid().equals(CommonAppConfig.getInstance().getUid());
        mBtnHot.setText(self ? R.string.hot_up : R.string.hot_up_2);
        // The cover is shown again for every new video until that video is prepared.
        mCover.setVisibility(View.VISIBLE);
        ImgLoader.display(mContext, mVideoBean.getThumb(), mCover);
        if (TextUtils.isEmpty(mVideoBean.getHref())) {
            ToastUtil.show("视频地址为空");
            return;
        }
        mVideoView.setVideoURI(Uri.parse(mVideoBean.getHref()));
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks before any video is loaded, and clicks within 500 ms of the last accepted
        // one.
        if (mVideoBean == null || !canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_video_comment) {
            openCommentWindow(mVideoBean.getId(), mVideoBean.getUid(), false);
        } else if (id == R.id.btn_video_hot) {
            // Hot-up needs a logged-in user; otherwise the login screen opens instead.
            if (!CommonAppConfig.getInstance().isLogin()) {
                RouteUtil.forwardLogin();
                return;
            }
            VideoHotUpActivity.forward(mContext, mVideoBean);
        } else if (id == R.id.video_avatar) {
            RouteUtil.forwardUserHome(mVideoBean.getUid());
        }
    }

    @Override
    public void finishActivityOnVideoDelete(String videoId) {
        // Closes when nothing is playing yet or when the deleted video is the current one;
        // deleting another video leaves the screen open.
        if (mVideoBean == null || mVideoBean.getId().equals(videoId)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a video that has been prepared once, judged by its hidden cover; before
        // that, the prepared listener starts it.
        if (mVideoBean != null && mCover.getVisibility() != View.VISIBLE) {
            mVideoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the comment panel first, and only a second back leaves the screen.
        if (checkAndHideCommentView()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // release clears the comment state and cancels getVideo; the stored list is then removed
        // so VideoStorge stops holding it once the screen is gone.
        mVideoView.stopPlayback();
        release();
        if (mKey != null) {
            VideoStorge.getInstance().remove(mKey);
        }
        super.onDestroy();
    }
}
