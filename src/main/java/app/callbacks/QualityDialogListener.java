/*
 * The media's first server and that server's first episode supply the names for one
 * StreamChoiceClickListener, which both outcomes share. With showDialog the links' labels fill a
 * quality list whose clicks go to that listener. Without it the listener is clicked at once with
 * index 0, the first link. A failed load only shows an "Error" toast.
 */
package app.callbacks;

// Serie link callback of the featured holder: a quality dialog, or the one link chosen at once.

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import java.util.ArrayList;

import episodes.EpisodeItem;
import extractor.StreamLoader;
import links.StreamLink;
import series.ServerItem;

public class QualityDialogListener implements StreamLoader.QualityCallback {
    public final FeaturedAdapter.FeaturedViewHolder holder;
    public final CastSession castSession;
    public final Media media;
    public final int position;

    public QualityDialogListener(FeaturedAdapter.FeaturedViewHolder holder, CastSession castSession, Media media, int position) {
        this.holder = holder;
        this.castSession = castSession;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        // Needs at least one season holding at least one episode; an empty list throws
        // IndexOutOfBoundsException before any link is used.
        ServerItem server = media.getSeasons().get(0);
        EpisodeItem episode = server.getEpisodes().get(0);
        // The episode number is fixed to "1" for every link chosen from this featured row.
        StreamChoiceClickListener listener = new StreamChoiceClickListener(this, castSession, media, links, position, "1",
                FeaturedAdapter.titleOf(media), media.getPosterPath(), null, null, null, null, episode.getName(),
                server.getName(), null, null, null, null, 0f);
        if (showDialog) {
            new AlertDialog.Builder(holder.outer.context, R.style.MyAlertDialogTheme)
                    .setTitle(R.string.select_qualities).setItems(FeaturedAdapter.labels(links), listener).show();
        } else {
            // No dialog exists on this path, so null is passed as the dialog argument.
            listener.onClick(null, 0);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(holder.outer.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
