/*
 * Receives rewarded-ad events from the AppLovin MAX mediation SDK for one episode row. It carries
 * the row's holder, episode and position so that a finished video can be routed back to that row.
 * Only the video-completed event does anything; every other callback is empty.
 */
package app.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

public class EpisodeRewardAdListener implements MaxRewardedAdListener {

    /**
     * All three fields are fixed at construction, so one listener serves one episode at one
     * position.
     */
    public final LatestEpisodesNavigator.EpisodeViewHolder holder;
    public final LatestEpisodes episode;
    public final int position;

    public EpisodeRewardAdListener(LatestEpisodesNavigator.EpisodeViewHolder holder, LatestEpisodes episode, int position) {
        this.holder = holder;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {


    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        // The reward is granted when the video completes, not in onUserRewarded. The stored
        // episode and position are passed back to the holder.
        holder.onEpisodeRewarded(episode, position);
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

    }
}
