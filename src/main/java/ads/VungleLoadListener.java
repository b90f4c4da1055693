package ads;

import com.vungle.warren.LoadAdCallback;

import series.TvShowDetailsActivity;

// Vungle load callback of an episode row; the click plays the ad itself. Kind 0: anime row (MovieStreamHolder), 1: series row (SeriesViewHolder).
public class VungleLoadListener implements LoadAdCallback {
    public final int kind;
    public final Object holder;

    public VungleLoadListener(StreamLinkController.MovieStreamHolder holder) {
        this.kind = 0;
        this.holder = holder;
    }

    public VungleLoadListener(TvShowDetailsActivity.SeriesViewHolder holder) {
        this.kind = 1;
        this.holder = holder;
    }

    @Override
    public void onAdLoad(String placementId) {}
}
