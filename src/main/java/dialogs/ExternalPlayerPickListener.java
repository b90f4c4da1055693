/*
 * Handles a tap in the external player chooser: it reads the stream URL from the player's current
 * playback parameters and hands it, with the playing media and settings, to one of three
 * ImageLoader launchers.
 */
package dialogs;

import android.content.DialogInterface;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import util.ImageLoader;

/** Pick in the player's "choose your player" dialog: opens the playing stream in that app. */
public class ExternalPlayerPickListener implements DialogInterface.OnClickListener {

    public final EasyPlexMainPlayer player;

    public ExternalPlayerPickListener(EasyPlexMainPlayer player, ArrayList names) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        String url = player.playbackParams.getUrl();
        // Index 0 opens the primary player, 1 the secondary, and any other index the tertiary.
        if (which == 0) {
            ImageLoader.openInPrimaryPlayer(player, url, player.media, player.settingsManager);
        } else if (which == 1) {
            ImageLoader.openInSecondaryPlayer(player, url, player.media, player.settingsManager);
        } else {
            ImageLoader.openInTertiaryPlayer(player, url, player.media, player.settingsManager);
        }
    }
}
