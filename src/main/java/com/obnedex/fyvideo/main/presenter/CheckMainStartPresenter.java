/*
 * Asks the server whether the user may go live and post videos, then opens a chooser dialog or
 * goes straight to video recording, and shows an explanation or verification dialog when a right
 * is missing. The two check methods share a busy flag, so only one status request runs at a time,
 * and the flag is reset in onFinish. The parsed flags, messages and shop value are kept in fields
 * that the chooser callback and the two runnables read later, so a check has to succeed before
 * those paths see real values. Device permissions are requested through the given
 * ProcessResultUtil, together with the runnable that opens the next screen and closes the chooser.
 */
package com.obnedex.fyvideo.main.presenter;

import androidx.appcompat.app.AppCompatActivity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.HtmlConfig;
import com.obnedex.common.activity.WebViewActivity;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.ProcessResultUtil;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.MainStartDialogFragment;
import com.obnedex.live.LiveConfig;
import com.obnedex.live.activity.LiveAnchorActivity;
import com.obnedex.video.activity.VideoRecordActivity;
import com.obnedex.video.http.VideoHttpUtil;

public class CheckMainStartPresenter {

    private Context mContext;
    /**
     * Chooser from the latest checkStatus success; it is kept so the dialogs and runnables can
     * dismiss it, and stays null if only checkStatusStartRecord has run.
     */
    private MainStartDialogFragment mMainStartDialogFragment;
    private ProcessResultUtil mProcessResultUtil;
    private boolean mIsCanLive;
    private boolean mIsCanRecordVideo;
    /**
     * True while a status request is in flight; both check methods return at once while it is set.
     */
    private boolean mStartLoadData;
    private String mLiveStr;
    private String mVideoStr;
    /**
     * Raw isshop value from the response, passed to the live and record screens; it stays 0 until
     * a check parses it.
     */
    private int mIsShop;

    /**
     * The context must be an AppCompatActivity, because showStartDialog casts it to get the
     * fragment manager.
     */
    public CheckMainStartPresenter(Context context, ProcessResultUtil processResultUtil) {
        mContext = context;
        mProcessResultUtil = processResultUtil;
    }



    /**
     * 检查是否有开播和发布视频的权限
     */
    public void checkStatus() {
        // Ignores repeated taps while a request is still pending, so only one dialog or screen
        // opens.
        if (mStartLoadData) {
            return;
        }
        mStartLoadData = true;
        VideoHttpUtil.checkLiveVipStatus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 means the data is valid, 1001 means the user is not verified, and any
                // other code shows the server's message.
                if (code == 0) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        // A flag is true only when the status equals 1, so 0, 2 or a missing key
                        // (which getIntValue reads as 0) all deny access.
                        mIsCanLive = obj.getIntValue("live_status") == 1;
                        mIsCanRecordVideo = obj.getIntValue("video_status") == 1;
                        mLiveStr = obj.getString("live_msg");
                        mVideoStr = obj.getString("video_msg");
                        mIsShop = obj.getIntValue("isshop");
                    } catch (Exception e) {
                        Log.e("livebug", "CheckMainStartPresenter" + e.getMessage());
                    }
                    // Runs even if parsing failed; the fields then keep their earlier values,
                    // which are false and null on a first check.
                    showStartDialog();
                } else if (code == 1001) {//未认证
                    authDialog(msg);
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the flag here lets the next check start a new request.
                mStartLoadData = false;
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtil.show(WordUtil.getString(R.string.load_failure));
            }
        });
    }



    /**
     * Same request as checkStatus, but it reads only the video fields, leaves the live fields as
     * they were and skips the chooser.
     */
    public void checkStatusStartRecord() {
        if (mStartLoadData) {
            return;
        }
        mStartLoadData = true;
        VideoHttpUtil.checkLiveVipStatus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        mIsCanRecordVideo = obj.getIntValue("video_status") == 1;

                        mVideoStr = obj.getString("video_msg");
                        mIsShop = obj.getIntValue("isshop");
                    } catch (Exception e) {
                        Log.e("livebug", "CheckMainStartPresenter" + e.getMessage());
                    }
                    // Goes straight to the permission request, or to the no-permission dialog when
                    // video_status is not 1.
                    if (mIsCanRecordVideo) {
                        startRecordVideo();
                    } else {
                        videoDialog();
                    }
                } else if (code == 1001) {//未认证
                    authDialog(msg);
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mStartLoadData = false;
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtil.show(WordUtil.getString(R.string.load_failure));
            }
        });
    }

    /**
     * 该用户没有开直播的权限
     */
    private void liveDialog() {
        // Closes the chooser first so the message dialog does not sit on top of it.
        if (mMainStartDialogFragment != null) {
            mMainStartDialogFragment.dismiss();
        }
        DialogUitl.showSimpleNoTitDialog(mContext, mLiveStr, WordUtil.getString(R.string.live_permission2), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // Confirming opens the live permission web page.
                WebViewActivity.forward(mContext, HtmlConfig.LIVE_PERMISSION);
            }
        });
    }

    /**
     * 该用户没有发布视频的权限
     */
    private void videoDialog() {
        if (mMainStartDialogFragment != null) {
            mMainStartDialogFragment.dismiss();
        }
        DialogUitl.showSimpleNoTitDialog(mContext, mVideoStr, WordUtil.getString(R.string.vip_tip_8), new DialogUitl.SimpleCallback() {
            // Confirming does nothing further; the dialog only shows the server's video message.
            @Override
            public void onConfirmClick(Dialog dialog, String content) {

            }
        });
    }

    /**
     * 该用户没有认证
     */
    private void authDialog(String msg) {
        if (mMainStartDialogFragment != null) {
            mMainStartDialogFragment.dismiss();
        }
        DialogUitl.showSimpleNoTitDialog(mContext, msg, WordUtil.getString(R.string.to_auth), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // Confirming goes to the verification screen.
                RouteUtil.forwardAuth();
            }
        });
    }

    private void showStartDialog() {
        // A new fragment is built on each successful check, and commitAllowingStateLoss adds it
        // even after the activity has saved its state.
        mMainStartDialogFragment = new MainStartDialogFragment();
        mMainStartDialogFragment.setMainStartChooseCallback(mMainStartChooseCallback);
        ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().add(mMainStartDialogFragment, "MainStartDialogFragment").commitAllowingStateLoss();
    }

    private MainStartDialogFragment.MainStartChooseCallback mMainStartChooseCallback = new MainStartDialogFragment.MainStartChooseCallback() {
        @Override
        public void onLiveClick() {
            // With permission, the storage, camera, microphone and phone-state permissions are
            // requested next, with the live runnable to start the anchor screen.
            if (mIsCanLive) {
                mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE}, mStartLiveRunnable);
            } else {
                liveDialog();
            }
        }

        @Override
        public void onVideoClick() {
            if (mIsCanRecordVideo) {
                startRecordVideo();
            } else {
                videoDialog();
            }
        }
    };

    /**
     * Uses the same permission set as going live, but with the video runnable.
     */
    private void startRecordVideo() {
        mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE}, mStartVideoRunnable);
    }

    private Runnable mStartLiveRunnable = new Runnable() {
        @Override
        public void run() {
            // Opens the anchor screen with the default config and shop value, then closes the
            // chooser.
            LiveAnchorActivity.forward(mContext, LiveConfig.getDefaultTxConfig(), mIsShop);
            if (mMainStartDialogFragment != null) {
                mMainStartDialogFragment.dismiss();
            }
        }
    };

    private Runnable mStartVideoRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(mContext, VideoRecordActivity.class);
            // Passes an empty music value, type 1 and the shop value to the recording screen.
            intent.putExtra("videoMusicBean", "");
            intent.putExtra("type", 1);
            intent.putExtra("misshop",mIsShop);
            mContext.startActivity(intent);
            // Null when recording started through checkStatusStartRecord, since no chooser was
            // built then.
            if (mMainStartDialogFragment != null) {
                mMainStartDialogFragment.dismiss();
            }
        }
    };

    public void cancel() {
        // Cancels the status request by its tag "checkLiveVipStatus".
        VideoHttpUtil.cancel("checkLiveVipStatus");
    }
}
