/*
 * Vungle play callback for a locked series row. Only the three-argument onAdEnd acts: it passes
 * the row, reward flag, episode and position to EpisodeLauncher.proceed with kind 1. Every other
 * callback, including onError and the one-argument onAdEnd, does nothing, so this listener never
 * continues to playback after an ad error.
 */
package series;

import ads.EpisodeLauncher;
import episodes.EpisodeItem;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.PlayAdCallback;

// Vungle play callback of a series row (twin of ads.AdEndListener): continues after the ad ends.
public class SeriesAdEndListener implements PlayAdCallback {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public SeriesAdEndListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onAdEnd(String placementId, boolean watched, boolean clicked) {
        // Continues whether or not the ad was watched or clicked, because both flags are ignored.
        EpisodeLauncher.proceed(1, holder, withReward, ep, position);
    }

    @Override
    public void onAdStart(String placementId) {}

    @Override
    public void onAdEnd(String placementId) {}

    @Override
    public void onAdClick(String placementId) {}

    @Override
    public void onAdLeftApplication(String placementId) {}

    @Override
    public void onAdRewarded(String placementId) {}

    @Override
    public void onAdViewed(String placementId) {}

    @Override
    public void creativeId(String creativeId) {}

    @Override
    public void onError(String placementId, VungleException error) {}
}
