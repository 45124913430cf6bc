// Stand-in for the Mob ad SDK: a rewarded video that plays through at once (load, show, complete, reward, close).
package com.mob.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUserId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    // Each step is its own main-thread message; the ad stops when the activity is finishing.
    public void loadRewardVideoAd(final Activity activity, final String adId, boolean muted, final RewardVideoAdListener listener) {
        // Ignores the muted flag, fetches and shows nothing, and never calls onAdClick or onError,
        // so every load here plays through and rewards, unlike a real ad load, which can fail.
        final int[] step = {0};
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                switch (step[0]++) {
                    case 0:
                        listener.onAdLoad(adId);
                        break;
                    case 1:
                        listener.onVideoCached(adId);
                        break;
                    case 2:
                        listener.onAdShow(adId);
                        break;
                    case 3:
                        listener.onVideoComplete(adId);
                        break;
                    case 4:
                        listener.onReward(adId);
                        break;
                    default:
                        listener.onAdClose(adId);
                        return;
                }
                mHandler.post(this);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onAdLoad(String adId);

        void onVideoCached(String adId);

        void onAdShow(String adId);

        void onReward(String adId);

        void onAdClick(String adId);

        void onVideoComplete(String adId);

        void onAdClose(String adId);

        void onError(String adId, int code, String message);
    }
}
