/*
 * Plays one reward video ad through AdSdk and reports the outcome to whoever started it. initView
 * shows a loading state and starts the load, and onAdShow hides that state. onReward records that
 * the reward was earned. On close, the result goes out as an activity result or as an EventBus
 * event, depending on the TYPE extra. Every close and every error finishes the activity.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mob.adsdk.AdSdk;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放激励视频广告
 */
public class RewardVideoActivity  extends BaseActivity {

    private static final String TAG = "RewardVideoActivity";
    /**
     * Read from the TYPE extra. It is null when the activity is started through launch, which sets
     * no extras.
     */
    private String mType = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RewardVideoActivity.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set only by onReward. It decides whether closing the ad reports anything.
     */
    private boolean isComplete = false ;
    @Override
    protected void initView() {
        try {
            mType = getIntent().getStringExtra("TYPE");
            // Stays visible until the ad appears, or until the activity finishes on error.
            showLoading("");
            loadRewardVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadRewardVideoAd() {
        try {
            AdSdk.getInstance().loadRewardVideoAd(this, "rv1", false, new AdSdk.RewardVideoAdListener() {
                @Override
                public void onAdLoad(String s) {
                    Log.d(TAG, "RewardVideoAd onAdLoad");
                }

                @Override
                public void onVideoCached(String s) {
                    Log.d(TAG, "RewardVideoAd onVideoCached");
                }

                @Override
                public void onAdShow(String s) {
                    hideLoading();
                    Log.d(TAG, "RewardVideoAd onAdShow");
                }

                @Override
                public void onReward(String s) {
                    isComplete = true ;
                    Log.d(TAG, "RewardVideoAd onReward");
                }

                @Override
                public void onAdClick(String s) {
                    Log.d(TAG, "RewardVideoAd onAdClick");
                }

                @Override
                public void onVideoComplete(String s) {
                    Log.d(TAG, "RewardVideoAd onVideoComplete");
                }

                @Override
                public void onAdClose(String adId) {
                    Log.d(TAG, "RewardVideoAd onAdClose");
                    if (isComplete) { //已获得奖励
                        // With the constant first, a null mType does not throw. TYPE "0" returns
                        // the ad id to the caller as result code 1099. Any other value, null
                        // included, posts an AdCompleteEvent carrying mType.
                        if ("0".equals(mType)) {
                            Intent intent = new Intent();
                            intent.putExtra("ADID", adId);
                            setResult(1099, intent);
                        } else {
                            EventBus.getDefault().post(new AdCompleteEvent(mType));
                        }
                    }
                    // Finishes even without a reward. In that case no result is set, and a caller
                    // that started this activity for a result gets the default cancelled result.
                    finish();
                }

                @Override
                public void onError(String s, int i, String s1) {
                    Log.d(TAG, "RewardVideoAd onError: code=" + i + ", message=" + s1);
                    // An error also closes the screen without a reward, a result or an event.
                    finish();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void requestServer() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ksad_activity_reward_video;
    }

}
