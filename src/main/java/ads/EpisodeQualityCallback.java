/*
 * Receives the quality links resolved for one episode stream and either lets the user pick one or
 * plays the first. With showDialog it lists each link's quality in a dialog whose choice goes to
 * EpisodeQualityDialogListener; otherwise it passes the first link's url to the holder's
 * startPlayer. Failures show short toasts on the holder's controller context.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pluszplayerevo.R;

import extractor.StreamLoader;
import links.StreamLink;
import timber.log.Timber;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import java.util.ArrayList;

public class EpisodeQualityCallback implements StreamLoader.QualityCallback {

    public final StreamLinkController.MovieStreamHolder holder;

    public final EpisodeItem media;

    /**
     * Position of the chosen stream in media.getStreams(); that element must be an EpisodeItem2
     * for the cast before startPlayer.
     */
    public final int index;

    public EpisodeQualityCallback(StreamLinkController.MovieStreamHolder holder, EpisodeItem media, int index) {
        this.holder = holder;
        this.media = media;
        this.index = index;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> newLinks, boolean showDialog) {

        if (showDialog) {

            if (newLinks != null) {
                // Labels keep the link order, so with two links dialog item 0 shows the quality of
                // newLinks.get(0) and item 1 that of newLinks.get(1).
                CharSequence[] sources = new CharSequence[newLinks.size()];

                for (int i = 0; i < newLinks.size(); i++) {
                    sources[i] = newLinks.get(i).quality;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(holder.controller.context, R.style.MyAlertDialogTheme);
                dialog.setTitle(holder.controller.context.getString(R.string.select_qualities));
                dialog.setCancelable(true);

                dialog.setItems(sources, new EpisodeQualityDialogListener(this, media, newLinks, index));

                dialog.show();
            } else {
                Toast.makeText(holder.controller.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else if (newLinks == null || newLinks.isEmpty()) {
            onError();
        } else {
            holder.startPlayer(media, index, newLinks.get(0).url, (EpisodeItem2) media.getStreams().get(index));
            Timber.i("URL IS :%s", newLinks.get(0).url);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(holder.controller.context, "Error", Toast.LENGTH_SHORT).show();
    }

}
