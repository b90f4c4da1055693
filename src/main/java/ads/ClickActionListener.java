/*
 * Click handler for one stream entry in a chooser dialog: it starts the player with the chosen
 * stream, then hides the dialog. As in AdClosedListener, each constructor fixes kind and stores
 * its holder as an untyped target, 0 for a movie stream holder and 1 for a series view holder, and
 * onClick casts it back. The stream at position in the item's stream list is passed to
 * holder.startPlayer both as its link and as the whole EpisodeItem2.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import series.TvShowDetailsActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final EpisodeItem ad;
    /**
     * Passed to startPlayer unchanged; it does not pick the stream, position does.
     */
    public final int index;
    public final int position;
    public final Dialog dialog;
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                StreamLinkController.MovieStreamHolder holder = (StreamLinkController.MovieStreamHolder) target;
                EpisodeItem ad_ = ad;
                int idx = index;
                int pos = position;
                Dialog dialog_ = dialog;
                Objects.requireNonNull(holder);
                // position must be a valid index into getStreams(), and that element must be an
                // EpisodeItem2, or this throws. index is passed on as is.
                holder.startPlayer(ad_, idx, ((EpisodeItem2) ad_.getStreams().get(pos)).getLink(), (EpisodeItem2) ad_.getStreams().get(pos));
                // hide only hides the dialog's window; the dialog is not dismissed.
                dialog_.hide();
                return;
            }
            default: {
                TvShowDetailsActivity.SeriesViewHolder holder = (TvShowDetailsActivity.SeriesViewHolder) target;
                EpisodeItem ad_ = ad;
                int idx = index;
                int pos = position;
                Dialog dialog_ = dialog;
                Objects.requireNonNull(holder);
                // Same lookup as the movie branch: position must index getStreams() and that
                // element must be an EpisodeItem2.
                holder.startPlayer(ad_, idx, ((EpisodeItem2) ad_.getStreams().get(pos)).getLink(), (EpisodeItem2) ad_.getStreams().get(pos));
                dialog_.hide();
                return;
            }
        }
    }

    public ClickActionListener(StreamLinkController.MovieStreamHolder holder, EpisodeItem ad, int index, int position, Dialog dialog) {
        this.kind = 0;
        this.target = holder;
        this.ad = ad;
        this.index = index;
        this.position = position;
        this.dialog = dialog;
    }

    public ClickActionListener(TvShowDetailsActivity.SeriesViewHolder holder, EpisodeItem ad, int index, int position, Dialog dialog) {
        this.kind = 1;
        this.target = holder;
        this.ad = ad;
        this.index = index;
        this.position = position;
        this.dialog = dialog;
    }
}
