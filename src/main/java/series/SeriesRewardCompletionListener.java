/*
 * Reward callback for a locked series row. It implements both the Start.io VideoListener and
 * AdMob's OnUserEarnedRewardListener, so one object can serve either network. Both completion
 * paths call EpisodeLauncher.proceed with kind 1 and the stored row, reward flag, episode and
 * position.
 */
package series;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import ads.EpisodeLauncher;
import episodes.EpisodeItem;

// Start.io / AdMob reward callback of a series row (twin of ads.AnimeEpisodeRewardCompletionListener).
public class SeriesRewardCompletionListener implements VideoListener, OnUserEarnedRewardListener {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    /**
     * Only the first four arguments are kept; they are final and stay fixed for the ad's lifetime.
     */
    public SeriesRewardCompletionListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position, int unused) {
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onVideoCompleted() {
        EpisodeLauncher.proceed(1, holder, withReward, ep, position);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        EpisodeLauncher.proceed(1, holder, withReward, ep, position);
    }
}
