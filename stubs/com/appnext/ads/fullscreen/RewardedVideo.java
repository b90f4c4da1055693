// stand-in for Appnext SDK: no real ad / no device
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Always reports a loaded video; the Appnext SDK fetches an ad and can call the error callback
     * instead, which this stub never does.
     */
    public void loadAd() {
        post(() -> { if (onAdLoaded != null) onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.VIDEO); });
    }

    // A watched ad: opened, video ended, closed.
    public void showAd() {
        post(() -> { if (onAdOpened != null) onAdOpened.adOpened(); });
        post(() -> { if (onVideoEnded != null) onVideoEnded.videoEnded(); });
        post(() -> { if (onAdClosed != null) onAdClosed.onAdClosed(); });
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) { onAdLoaded = callback; }
    public void setOnAdOpenedCallback(OnAdOpened callback) { onAdOpened = callback; }
    public void setOnAdClickedCallback(OnAdClicked callback) { onAdClicked = callback; }
    public void setOnAdClosedCallback(OnAdClosed callback) { onAdClosed = callback; }
    public void setOnAdErrorCallback(OnAdError callback) { onAdError = callback; }
    public void setOnVideoEndedCallback(OnVideoEnded callback) { onVideoEnded = callback; }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
