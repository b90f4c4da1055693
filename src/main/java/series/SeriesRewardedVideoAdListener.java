/*
 * ironSource rewarded-video listener for a locked series row. It continues to
 * EpisodeLauncher.proceed with kind 1 only when the reward is granted. Opening, starting, ending,
 * closing, clicks, availability changes and show failures are all ignored, so an ad that fails to
 * show or closes before the reward leads to nothing further for that row.
 */
package series;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import ads.EpisodeLauncher;
import episodes.EpisodeItem;

// ironSource callback of a series row (twin of ads.RewardedVideoAdListener).
public class SeriesRewardedVideoAdListener implements RewardedVideoListener {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public SeriesRewardedVideoAdListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The placement is ignored; the reward event alone is the trigger.
        EpisodeLauncher.proceed(1, holder, withReward, ep, position);
    }

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoAdStarted() {}

    @Override
    public void onRewardedVideoAdEnded() {}

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {}

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {}

    @Override
    public void onRewardedVideoAdClosed() {}

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {}
}
