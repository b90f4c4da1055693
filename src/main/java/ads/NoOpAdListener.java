/*
 * Vungle play callback that ignores every event, including both onAdEnd forms, errors and rewards,
 * so nothing here reacts when an ad starts, ends or fails. The anime details activity passed in is
 * not stored.
 */
package ads;

import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.PlayAdCallback;

public class NoOpAdListener implements PlayAdCallback {
    public NoOpAdListener(AnimeDetailsActivity activity) {}

    @Override
    public void onAdClick(String placementId) {}

    @Override
    public void onAdLeftApplication(String placementId) {}

    @Override
    public void onAdRewarded(String placementId) {}

    @Override
    public void onAdViewed(String placementId) {}

    @Override
    public void onError(String placementId, VungleException er) {}

    @Override
    public void onAdStart(String placementId) {}

    @Override
    public void onAdEnd(String placementId) {}

    @Override
    public void onAdEnd(String placementId, boolean b, boolean b1) {}

    @Override
    public void creativeId(String creativeId) {}
}
