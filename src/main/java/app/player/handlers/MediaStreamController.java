/*
 * Follows the same pattern as EasyPlexPlayerHolder but has no episode number. The links and the
 * showDialog flag go to the player's showLinks with an EpisodeQualityDialogListener built from
 * this controller, the media, the position and the links. A failed load only shows an "Error"
 * toast on the player.
 */
package app.player.handlers;

import ads.EpisodeQualityDialogListener;

import android.widget.Toast;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import extractor.StreamLoader;

import java.util.ArrayList;

import links.StreamLink;

/** Links of a movie or stream reloaded in the player: picked, then played by EpisodeQualityDialogListener (5). */
public class MediaStreamController implements StreamLoader.QualityCallback {

    public final EasyPlexMainPlayer player;
    public final Media media;
    public final int position;

    public MediaStreamController(EasyPlexMainPlayer player, Media media, int position) {
        this.player = player;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        EasyPlexMainPlayer.showLinks(player, links, showDialog, new EpisodeQualityDialogListener(this, media, position, links));
    }

    @Override
    public void onError() {
        Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
    }
}
