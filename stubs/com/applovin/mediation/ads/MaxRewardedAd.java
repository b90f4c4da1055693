// stand-in for AppLovin MAX SDK: no real ad / no device
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final MaxAd ad = new MaxAd();
    private boolean ready;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd() {
    }

    // One instance per ad unit id.
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd();
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds and sets ready at once; AppLovin loads over the network and can call
     * onAdLoadFailed.
     */
    public void loadAd() {
        ready = true;
        post(() -> { if (listener != null) listener.onAdLoaded(ad); });
    }

    public boolean isReady() {
        return ready;
    }

    // A watched ad: displayed, started, completed, rewarded, hidden.
    public void showAd() {
        // Plays even if never loaded and leaves ready set; AppLovin needs a fresh load after each
        // show.
        MaxReward reward = new MaxReward();
        post(() -> { if (listener != null) listener.onAdDisplayed(ad); });
        post(() -> { if (listener != null) listener.onRewardedVideoStarted(ad); });
        post(() -> { if (listener != null) listener.onRewardedVideoCompleted(ad); });
        post(() -> { if (listener != null) listener.onUserRewarded(ad, reward); });
        post(() -> { if (listener != null) listener.onAdHidden(ad); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
