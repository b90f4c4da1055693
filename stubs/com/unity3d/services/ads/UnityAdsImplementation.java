// stand-in for Unity Ads SDK: no real ad / no device
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static boolean ready;

    // True once UnityAds.load was called.
    public static boolean isReady() {
        return ready;
    }
}
