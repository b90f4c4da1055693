// stand-in for Appodeal SDK: no real ad / no device
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Appodeal {
    public static final int REWARDED_VIDEO = 128;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    // A watched rewarded video: shown, finished, closed.
    public static void show(Activity activity, int adTypes) {
        if ((adTypes & REWARDED_VIDEO) == 0) {
            return;
        }
        // Plays with nothing loaded and returns nothing; Appodeal's show returns whether an ad was
        // shown.
        post(() -> { if (rewardedVideoCallbacks != null) rewardedVideoCallbacks.onRewardedVideoShown(); });
        post(() -> { if (rewardedVideoCallbacks != null) rewardedVideoCallbacks.onRewardedVideoFinished(0.0, ""); });
        post(() -> { if (rewardedVideoCallbacks != null) rewardedVideoCallbacks.onRewardedVideoClosed(true); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
