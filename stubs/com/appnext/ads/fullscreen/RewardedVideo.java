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

    public void loadAd() {
        post(() -> { if (onAdLoaded != null) onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.VIDEO); });
    }

    // A watched ad: opened, video ended, closed.
    public void showAd() {
        post(() -> { if (onAdOpened != null) onAdOpened.adOpened(); });
        post(() -> { if (onVideoEnded != null) onVideoEnded.videoEnded(); });
        post(() -> { if (onAdClosed != null) onAdClosed.onAdClosed(); });
    }

    public void setOnAdLoadedCallback(OnAdLoaded c) { onAdLoaded = c; }
    public void setOnAdOpenedCallback(OnAdOpened c) { onAdOpened = c; }
    public void setOnAdClickedCallback(OnAdClicked c) { onAdClicked = c; }
    public void setOnAdClosedCallback(OnAdClosed c) { onAdClosed = c; }
    public void setOnAdErrorCallback(OnAdError c) { onAdError = c; }
    public void setOnVideoEndedCallback(OnVideoEnded c) { onVideoEnded = c; }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
