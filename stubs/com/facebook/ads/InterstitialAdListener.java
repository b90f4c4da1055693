// stand-in for Meta Audience Network SDK: no real ad / no device
package com.facebook.ads;

/**
 * Audience Network's listener also declares onError, onAdClicked and onLoggingImpression.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
