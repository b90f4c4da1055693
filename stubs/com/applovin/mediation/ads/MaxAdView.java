// stand-in for AppLovin MAX SDK: no real ad / no device
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

// An empty banner view.
public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a successful load; the AppLovin view requests an ad and can call
     * onAdLoadFailed instead.
     */
    public void loadAd() {
        MaxAd ad = new MaxAd();
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(ad); });
    }
}
