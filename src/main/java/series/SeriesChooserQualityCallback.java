/*
 * Receives the streams that StreamLoader resolved for an episode's link at index and routes them.
 * A load without a dialog plays through the adapter's playEpisode, which can show the
 * external-player sheet. A dialog load opens a quality list whose picks go to
 * StreamChoiceClickListener. Errors only show a toast.
 */
package series;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ads.EpisodeLauncher;
import ads.StreamChoiceClickListener;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;

// Resolver callback of a series episode's first stream; picks go to StreamChoiceClickListener kind 6.
public class SeriesChooserQualityCallback implements StreamLoader.QualityCallback {
    public final TvShowDetailsActivity owner;
    public final EpisodeItem media;
    public final List links;
    public final int index;

    public SeriesChooserQualityCallback(TvShowDetailsActivity owner, EpisodeItem media, List links, int index) {
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.index = index;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> newLinks, boolean showDialog) {
        if (!showDialog) {
            // Without a dialog only the first resolved URL is used; links.get(index) is cast to
            // EpisodeItem2 so the stream's own entry travels with it.
            owner.playEpisode(media, newLinks.get(0).url, (EpisodeItem2) links.get(index));
        } else if (newLinks != null) {
            EpisodeLauncher.qualityDialog(owner.context, newLinks, new StreamChoiceClickListener(this, media, newLinks, links, index));
        } else {
            Toast.makeText(owner.context, "NULL", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        Toast.makeText(owner.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
