// stand-in for Vungle SDK play callback: no real ad / no device
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onAdClick(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdRewarded(String placementId);

    void onAdViewed(String placementId);

    void creativeId(String creativeId);

    void onError(String placementId, VungleException error);
}
