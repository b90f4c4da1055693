/*
 * AppLovin MAX rewarded-ad listener tied to one episode row. When the rewarded video finishes, it
 * asks the owning EpisodeViewHolder to start that episode. Every other callback does nothing,
 * including the load and display failures and onUserRewarded. So a failed ad never starts the
 * episode through this listener.
 */
package app.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

public class AdRewardListener implements MaxRewardedAdListener {
    public final LatestEpisodes episode;
    public final LatestEpisodesNavigator.EpisodeViewHolder owner;

    public AdRewardListener(final LatestEpisodesNavigator.EpisodeViewHolder owner, final LatestEpisodes episode) {
        super();
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        // Playback is tied to video completion, not to onUserRewarded, which is left empty.
        this.owner.startEpisode(this.episode);
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String s, final MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError maxError) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward maxReward) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }
}
