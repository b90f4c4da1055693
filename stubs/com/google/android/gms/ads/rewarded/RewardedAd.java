// stand-in for Google Mobile Ads SDK: no real ad / no device
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd();
        // Always loads and never fails, unlike the real call, which can report a load failure.
        post(() -> { if (loadCallback != null) loadCallback.onAdLoaded(ad); });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // A watched ad: shown, reward earned, dismissed.
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        post(() -> { if (callback != null) callback.onAdShowedFullScreenContent(); });
        post(() -> { if (listener != null) listener.onUserEarnedReward(new RewardItem()); });
        post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
