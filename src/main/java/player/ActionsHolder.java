/*
 * Receives the links loaded for a movie row and starts the pick. Both paths take the server and
 * user agent from the media's first video and build a StreamChoiceClickListener with the media,
 * title, poster, subtitle and row position; with showDialog it goes to
 * EasyPlexMainPlayer.showLinks so the user chooses, otherwise the listener is fired at once.
 * Errors show a short toast.
 */
package player;

import adapters.MediaActions;

import android.content.Context;
import android.widget.Toast;

import app.callbacks.StreamChoiceClickListener;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import episodes.EpisodeItem2;

import extractor.StreamLoader;

import java.util.ArrayList;

import links.StreamLink;

/** Links of a movie row picked without an ad: a links dialog (kind 3) or the first link (kind 2). */
public class ActionsHolder implements StreamLoader.QualityCallback {

    public final MediaActions actions;
    public final MediaActions.ActionHolder this$1;
    public final Media media;
    public final int position;

    public ActionsHolder(MediaActions actions, MediaActions.ActionHolder row, Media media, int position) {
        this.actions = actions;
        this.this$1 = row;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        // media must have at least one video, or get(0) throws IndexOutOfBoundsException.
        EpisodeItem2 video = media.getVideos().get(0);
        if (showDialog) {
            EasyPlexMainPlayer.showLinks((Context) actions.player, links, true, new StreamChoiceClickListener(this, media,
                    video.getServer(), "0", media.getTitle(), links, media.getPosterPath(), null, null, null, null, null, null,
                    media.getSubtitle(), position, video.getUserAgent(), null, null, 1f));
        } else {
            // Calling onClick with no dialog and index 0 picks the first link without showing a
            // chooser; the owner is a PlayerActionsHolder wrapping this.
            new StreamChoiceClickListener(new PlayerActionsHolder(this), media,
                    video.getServer(), "0", media.getTitle(), links, media.getPosterPath(), null, null, null, null, null, null,
                    media.getSubtitle(), position, video.getUserAgent(), null, null, 1f).onClick(null, 0);
        }
    }

    @Override
    public void onError() {
        Toast.makeText((Context) actions.player, "Error", Toast.LENGTH_SHORT).show();
    }
}
