/*
 * Receives links resolved for a live stream and leaves both the choice and the dialog decision to
 * EasyPlexMainPlayer.showLinks. It hands that method the media, position and links in an
 * EpisodeQualityDialogListener.
 */
package stream;

import adapters.StreamPlayerController;

import ads.EpisodeQualityDialogListener;

import android.content.Context;
import android.widget.Toast;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import extractor.StreamLoader;

import java.util.ArrayList;

import links.StreamLink;

/** Links of a live stream picked in the player: played by EpisodeQualityDialogListener (10). */
public class StreamPlayerHolder implements StreamLoader.QualityCallback {

    public final StreamPlayerController controller;
    public final Media media;
    public final int position;

    public StreamPlayerHolder(StreamPlayerController controller, Media media, int position) {
        this.controller = controller;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        // controller.host must be a Context or this cast throws; the same host also shows the
        // error toast.
        EasyPlexMainPlayer.showLinks((Context) controller.host, links, showDialog, new EpisodeQualityDialogListener(this, media, position, links));
    }

    @Override
    public void onError() {
        Toast.makeText((Context) controller.host, "Error", Toast.LENGTH_SHORT).show();
    }
}
