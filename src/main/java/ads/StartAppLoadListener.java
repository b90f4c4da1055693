/*
 * Start.io listener that shows the controller's StartAppAd once an ad is received. kind, fixed by
 * the constructor used, decides whether holder is cast to MovieStreamHolder or SeriesViewHolder to
 * reach that controller. The received Ad argument itself is not used.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import series.TvShowDetailsActivity;

// Start.io load callback of an episode row: shows the loaded rewarded video. Kind 0: anime row (MovieStreamHolder), 1: series row (SeriesViewHolder).
public class StartAppLoadListener implements AdEventListener {
    public final int kind;
    public final Object holder;

    public StartAppLoadListener(StreamLinkController.MovieStreamHolder holder) {
        this.kind = 0;
        this.holder = holder;
    }

    public StartAppLoadListener(TvShowDetailsActivity.SeriesViewHolder holder) {
        this.kind = 1;
        this.holder = holder;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // Any kind other than 0 is treated as a series row.
        if (kind == 0) {
            ((StreamLinkController.MovieStreamHolder) holder).controller.startAppAd.showAd();
        } else {
            ((TvShowDetailsActivity.SeriesViewHolder) holder).controller.startAppAd.showAd();
        }
    }
}
