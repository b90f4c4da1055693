/*
 * Clears the dismissed ad before loading its replacement, so the controller never keeps a used ad
 * while the new one loads. Each constructor sets kind, and the single dismissal handler uses it to
 * cast holder back to its row type.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import series.TvShowDetailsActivity;

// AdMob full-screen callback of an episode row: drops the used rewarded ad and loads the next one. Kind 0: anime row (MovieStreamHolder), 1: series row (SeriesViewHolder).
public class AdmobContentCallback extends FullScreenContentCallback {
    /**
     * Set only by the constructors; 0 reads the holder as an anime row and any other value as a
     * series row.
     */
    public final int kind;
    public final Object holder;

    public AdmobContentCallback(StreamLinkController.MovieStreamHolder holder) {
        this.kind = 0;
        this.holder = holder;
    }

    public AdmobContentCallback(TvShowDetailsActivity.SeriesViewHolder holder) {
        this.kind = 1;
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is the only event handled; a failed or never-shown ad triggers no reload here.
        if (kind == 0) {
            ((StreamLinkController.MovieStreamHolder) holder).controller.rewardedAd = null;
            ((StreamLinkController.MovieStreamHolder) holder).controller.loadRewardedAd();
        } else {
            ((TvShowDetailsActivity.SeriesViewHolder) holder).controller.rewardedAd = null;
            ((TvShowDetailsActivity.SeriesViewHolder) holder).controller.loadRewardedAd();
        }
    }
}
