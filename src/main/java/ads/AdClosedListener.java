/*
 * Appnext ad-closed callback that, once an ad is dismissed, carries on to playback for either a
 * movie stream holder or a series view holder. Each constructor fixes kind and stores its holder
 * as an untyped target, so onAdClosed casts target back to the matching holder type. The rewarded
 * flag then picks between opening the stream chooser for the item at position and playing the
 * first stream straight through the holder's controller.
 */
package ads;

import com.appnext.core.callbacks.OnAdClosed;
import episodes.EpisodeItem;
import series.TvShowDetailsActivity;

public final class AdClosedListener implements OnAdClosed {
    public final Object target;
    public final boolean rewarded;
    public final EpisodeItem ad;
    public final int position;
    /**
     * Set only by the constructors: 0 means target is a StreamLinkController.MovieStreamHolder, 1
     * a TvShowDetailsActivity.SeriesViewHolder; the casts in onAdClosed rely on this pairing.
     */
    public final int kind;

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0: {
                StreamLinkController.MovieStreamHolder holder = (StreamLinkController.MovieStreamHolder) target;
                boolean rewarded_ = rewarded;
                EpisodeItem ad_ = ad;
                int position_ = position;
                // When true the holder opens its chooser itself; when false the chooser is skipped
                // and the static helper plays the first stream.
                if (rewarded_) {
                    holder.openStreamChooser(ad_, position_);
                } else {
                    StreamLinkController.playFirstStream(holder.controller, ad_, position_);
                }
                return;
            }
            // Any kind other than 0 lands here, which with the two constructors means kind 1.
            default: {
                TvShowDetailsActivity.SeriesViewHolder holder = (TvShowDetailsActivity.SeriesViewHolder) target;
                boolean rewarded_ = rewarded;
                EpisodeItem ad_ = ad;
                int position_ = position;
                if (rewarded_) {
                    holder.openStreamChooser(ad_, position_);
                } else {
                    TvShowDetailsActivity.playFirstStream(holder.controller, ad_, position_);
                }
                return;
            }
        }
    }

    public AdClosedListener(StreamLinkController.MovieStreamHolder holder, boolean rewarded, EpisodeItem ad, int position) {
        this.kind = 0;
        this.target = holder;
        this.rewarded = rewarded;
        this.ad = ad;
        this.position = position;
    }

    public AdClosedListener(TvShowDetailsActivity.SeriesViewHolder holder, boolean rewarded, EpisodeItem ad, int position) {
        this.kind = 1;
        this.target = holder;
        this.rewarded = rewarded;
        this.ad = ad;
        this.position = position;
    }
}
