/*
 * Drives an episode row's Meta interstitial. The ad is shown as soon as it reports loaded, and the
 * row continues through EpisodeLauncher.proceed only after the user dismisses it. The public
 * constructors fix kind from the holder class and delegate to the private one, so proceed always
 * receives a kind that matches the holder's class.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import episodes.EpisodeItem;
import series.TvShowDetailsActivity;

// Meta interstitial callback of an episode row: shows on load, continues on dismiss. Kind 0: anime row, 1: series row.
public class FacebookAdListener implements InterstitialAdListener {
    public final int kind;
    public final Object holder;
    /**
     * The ad that onAdLoaded shows, so the load has to be started on this same InterstitialAd for
     * the show to take place.
     */
    public final InterstitialAd ad;
    public final boolean withReward;
    public final EpisodeItem ep;
    public final int position;

    public FacebookAdListener(StreamLinkController.MovieStreamHolder holder, InterstitialAd ad, boolean withReward, EpisodeItem ep, int position) {
        this(0, holder, ad, withReward, ep, position);
    }

    public FacebookAdListener(TvShowDetailsActivity.SeriesViewHolder holder, InterstitialAd ad, boolean withReward, EpisodeItem ep, int position) {
        this(1, holder, ad, withReward, ep, position);
    }

    private FacebookAdListener(int kind, Object holder, InterstitialAd ad, boolean withReward, EpisodeItem ep, int position) {
        this.kind = kind;
        this.holder = holder;
        this.ad = ad;
        this.withReward = withReward;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onAdLoaded(Ad loaded) {
        ad.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad shown) {}

    @Override
    public void onInterstitialDismissed(Ad dismissed) {
        // kind, holder, withReward, ep and position are passed unchanged, so the row continues
        // with the values captured when the ad was requested.
        EpisodeLauncher.proceed(kind, holder, withReward, ep, position);
    }
}
