package com.obnedex.video.activity;

import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.bean.ConfigBean;
import com.obnedex.common.bean.VideoBean;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.utils.ProcessResultUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.video.http.VideoHttpUtil;

/**
 * A screen that plays videos: permission requests, the server's config, click throttling, and
 * checking that a video still exists before it plays.
 */
public abstract class AbsVideoPlayActivity extends AbsVideoCommentActivity implements View.OnClickListener {

    private static final int CLICK_INTERVAL = 500;
    protected ProcessResultUtil mProcessResultUtil;
    protected ConfigBean mConfigBean;
    private long mLastClickTime;

    @Override
    protected void main() {
        super.main();
        mProcessResultUtil = new ProcessResultUtil(this);
    }

    /**
     * False for a click less than 500 ms after the last accepted one.
     */
    protected boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /**
     * Loads videoId from the server. A video that exists goes to callback, or without one is
     * played; a video the server no longer has is reported and finishActivityOnVideoDelete runs.
     */
    protected void checkVideo(final String videoId, final CommonCallback<VideoBean> callback) {
        VideoHttpUtil.getVideo(videoId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    VideoBean bean = JSON.parseObject(info[0], VideoBean.class);
                    if (callback != null) {
                        callback.callback(bean);
                    } else {
                        VideoPlayActivity.forwardSingle(mContext, bean, false);
                    }
                } else {
                    ToastUtil.show(msg);
                    finishActivityOnVideoDelete(videoId);
                }
            }
        });
    }

    /**
     * Told when a video this screen shows has been deleted.
     */
    public void finishActivityOnVideoDelete(String videoId) {
    }

    @Override
    protected void release() {
        super.release();
        VideoHttpUtil.cancel("getVideo");
    }
}
