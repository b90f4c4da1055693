/*
 * Appodeal rewarded-video callback for a locked series row. Only onRewardedVideoFinished
 * continues, through EpisodeLauncher.proceed with kind 1, whatever the reward amount and name.
 * Every other event, including load failure, show failure and closing without finishing, does
 * nothing, so playback does not start in those cases.
 */
package series;

import com.appodeal.ads.RewardedVideoCallbacks;

import ads.EpisodeLauncher;
import episodes.EpisodeItem;

// Appodeal callback of a series row (twin of ads.RewardedVideoCallback).
public class SeriesRewardedVideoCallback implements RewardedVideoCallbacks {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public SeriesRewardedVideoCallback(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        EpisodeLauncher.proceed(1, holder, withReward, ep, position);
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {}

    @Override
    public void onRewardedVideoFailedToLoad() {}

    @Override
    public void onRewardedVideoShown() {}

    @Override
    public void onRewardedVideoShowFailed() {}

    /**
     * The finished flag is ignored; continuing depends only on onRewardedVideoFinished.
     */
    @Override
    public void onRewardedVideoClosed(boolean finished) {}

    @Override
    public void onRewardedVideoExpired() {}

    @Override
    public void onRewardedVideoClicked() {}
}
