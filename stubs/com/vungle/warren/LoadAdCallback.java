// stand-in for Vungle SDK: no real ad / no device
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
}
