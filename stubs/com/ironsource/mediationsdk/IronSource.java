// stand-in for ironSource SDK: no real ad / no device
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static RewardedVideoListener listener;

    public static void setRewardedVideoListener(RewardedVideoListener l) {
        listener = l;
    }

    // A watched ad: opened, started, ended, rewarded, closed.
    public static void showRewardedVideo(String placementName) {
        // The placement name is ignored and the show never fails, so onRewardedVideoAdShowFailed
        // is never reported here.
        post(() -> { if (listener != null) listener.onRewardedVideoAdOpened(); });
        post(() -> { if (listener != null) listener.onRewardedVideoAdStarted(); });
        post(() -> { if (listener != null) listener.onRewardedVideoAdEnded(); });
        post(() -> { if (listener != null) listener.onRewardedVideoAdRewarded(new Placement()); });
        post(() -> { if (listener != null) listener.onRewardedVideoAdClosed(); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
