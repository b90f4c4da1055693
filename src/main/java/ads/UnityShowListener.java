/*
 * Carries an episode row's holder, reward flag, episode and position from the moment the ad is
 * shown until it ends. It then hands them unchanged to EpisodeLauncher.proceed together with the
 * kind tag. Nothing is read or changed between construction and completion.
 */
package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import episodes.EpisodeItem;
import series.TvShowDetailsActivity;

// Unity Ads show callback of an episode row: continues when the show completes. Kind 0: anime row (MovieStreamHolder), 1: series row (SeriesViewHolder).
public class UnityShowListener implements IUnityAdsShowListener {
    public final int kind;
    public final Object holder;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public UnityShowListener(StreamLinkController.MovieStreamHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this(0, holder, withReward, ep, position);
    }

    public UnityShowListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean withReward, EpisodeItem ep, int position) {
        this(1, holder, withReward, ep, position);
    }

    /**
     * The public constructors fix kind from the holder's declared type, so kind always matches
     * what holder is; this private constructor is the only place the fields are set.
     */
    private UnityShowListener(int kind, Object holder, boolean withReward, EpisodeItem ep, int position) {
        this.kind = kind;
        this.holder = holder;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {}

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        EpisodeLauncher.proceed(kind, holder, withReward, ep, position);
    }
}
