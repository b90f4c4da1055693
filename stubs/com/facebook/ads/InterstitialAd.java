// stand-in for Meta Audience Network SDK: no real ad / no device
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /**
     * Always succeeds; Audience Network can report a failed load through onError instead.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        post(() -> { if (listener != null) listener.onAdLoaded(this); });
    }

    // A shown ad: displayed, then dismissed.
    public void show() {
        post(() -> { if (listener != null) listener.onInterstitialDisplayed(this); });
        post(() -> { if (listener != null) listener.onInterstitialDismissed(this); });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
