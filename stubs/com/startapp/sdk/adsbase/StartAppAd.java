// stand-in for Start.io SDK: no real ad / no device
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // Ignores the mode and always receives an ad; the real load can fail.
        post(() -> { if (listener != null) listener.onReceiveAd(this); });
    }

    public void showAd() {
        showAd(null);
    }

    // A watched ad: displayed, video completed, hidden.
    public void showAd(AdDisplayListener listener) {
        post(() -> { if (listener != null) listener.adDisplayed(this); });
        post(() -> { if (videoListener != null) videoListener.onVideoCompleted(); });
        post(() -> { if (listener != null) listener.adHidden(this); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public enum AdMode {
        REWARDED_VIDEO
    }
}
