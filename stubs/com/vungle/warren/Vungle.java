// stand-in for Vungle SDK: no real ad / no device
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

public class Vungle {

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> { if (callback != null) callback.onAdLoad(placementId); });
    }

    // A watched ad: start, viewed, rewarded, end (completed), end.
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        // The config is ignored and play never fails, so onError is never called here.
        post(() -> { if (callback != null) callback.onAdStart(placementId); });
        post(() -> { if (callback != null) callback.onAdViewed(placementId); });
        post(() -> { if (callback != null) callback.onAdRewarded(placementId); });
        post(() -> { if (callback != null) callback.onAdEnd(placementId, true, false); });
        post(() -> { if (callback != null) callback.onAdEnd(placementId); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
