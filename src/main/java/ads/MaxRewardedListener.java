/*
 * Waits for an AppLovin MAX rewarded video on an episode row to finish, then hands kind, holder,
 * withReward, ep and position to EpisodeLauncher.proceed. All other callbacks have empty bodies,
 * so proceed is called only from onRewardedVideoCompleted. The two public constructors set kind
 * from the holder class and delegate to the private one, which keeps kind and holder consistent.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import episodes.EpisodeItem;
import series.TvShowDetailsActivity;

// AppLovin MAX rewarded callback of an episode row: continues once the video completes. Kind 0: anime row (MovieStreamHolder), 1: series row (SeriesViewHolder).
public class MaxRewardedListener implements MaxRewardedAdListener {
    public final int kind;
    public final Object holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public MaxRewardedListener(StreamLinkController.MovieStreamHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this(0, holder, withReward, ep, position);
    }

    public MaxRewardedListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this(1, holder, withReward, ep, position);
    }

    private MaxRewardedListener(int kind, Object holder, boolean withReward, EpisodeItem ep, int position) {
        this.kind = kind;
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // The values captured when the ad was requested go through unchanged, so the row continues
        // with the same episode and position.
        EpisodeLauncher.proceed(kind, holder, withReward, ep, position);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {}

    /**
     * Empty on purpose: granting the reward takes no action here, because continuing is tied to
     * the video completing.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {}
}
