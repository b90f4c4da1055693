/*
 * onLinksLoaded passes the links and the loader's showDialog flag to the player's static
 * showLinks. With them goes a StreamChoiceClickListener built from this holder, the media, the
 * episode number and the position, so the choice is handled there. A failed load only shows an
 * "Error" toast on the player activity.
 */
package app.player.handlers;

import ads.StreamChoiceClickListener;

import android.widget.Toast;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import extractor.StreamLoader;

import java.util.ArrayList;

import links.StreamLink;

/** Links of an episode picked in the player's server list: played by StreamChoiceClickListener (4). */
public class EasyPlexPlayerHolder implements StreamLoader.QualityCallback {

    public final EasyPlexMainPlayer player;
    public final Media media;
    /**
     * Kept as a string and only forwarded to the click listener.
     */
    public final String epNumber;
    public final int position;

    public EasyPlexPlayerHolder(EasyPlexMainPlayer player, Media media, String epNumber, int position) {
        this.player = player;
        this.media = media;
        this.epNumber = epNumber;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        EasyPlexMainPlayer.showLinks(player, links, showDialog, new StreamChoiceClickListener(this, media, epNumber, links, position));
    }

    @Override
    public void onError() {
        Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
    }
}
