/*
 * Resolver callback for the stream at index of an episode. A load without a dialog starts the
 * row's player with the first resolved URL and the episode's own stream entry. A dialog load shows
 * the quality list with EpisodeQualityDialogListener. Errors, and a null list when a dialog is
 * requested, only show a toast.
 */
package series;

import android.widget.Toast;

import java.util.ArrayList;

import ads.EpisodeLauncher;
import ads.EpisodeQualityDialogListener;
import episodes.EpisodeItem;
import extractor.StreamLoader;
import links.StreamLink;

// Resolver callback of a picked series stream (series twin of ads.EpisodeQualityCallback).
public class TvSeasonStreamHolder implements StreamLoader.QualityCallback {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final EpisodeItem ep;
    public final int index;

    public TvSeasonStreamHolder(TvShowDetailsActivity.SeriesViewHolder holder, EpisodeItem ep, int index) {
        this.holder = holder;
        this.ep = ep;
        this.index = index;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        if (!showDialog) {
            // ep.getStreams().get(index) keeps the chosen server's entry, while the URL comes from
            // the resolver.
            holder.startPlayer(ep, index, links.get(0).url, ep.getStreams().get(index));
        } else if (links != null) {
            EpisodeLauncher.qualityDialog(holder.controller.context, links, new EpisodeQualityDialogListener(this, ep, links, index));
        } else {
            Toast.makeText(holder.controller.context, "NULL", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        Toast.makeText(holder.controller.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
