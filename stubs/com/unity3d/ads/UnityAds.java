// stand-in for Unity Ads SDK: no real ad / no device
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.ads.UnityAdsImplementation;

public class UnityAds {

    public static void load(String placementId) {
        UnityAdsImplementation.ready = true;
    }

    // A watched ad: started, completed.
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // Completes even if load was never called; the real show reports a failure instead.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> { if (listener != null) listener.onUnityAdsShowStart(placementId); });
        handler.post(() -> { if (listener != null) listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED); });
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
