// stand-in for Start.io SDK: no real ad / no device
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
