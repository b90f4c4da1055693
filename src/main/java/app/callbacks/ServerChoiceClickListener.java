/*
 * Opens one chosen stream link of a media item in a player picked by kind, then hides the dialog
 * that offered the choice. The url is items.get(position) cast to StreamLink, and the episode
 * passed along is the first episode of the first season. Kind 0 uses openInPrimaryPlayer, kind 1
 * uses openInSecondaryPlayer, and any other value uses openInTertiaryPlayer.
 * StreamChoiceClickListener creates these listeners with kinds 0, 1 and 2 for three of its chooser
 * boxes.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;

import episodes.EpisodeItem;
import series.ServerItem;
import links.StreamLink;
import util.ImageLoader;

import java.util.ArrayList;

public final class ServerChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final QualityDialogListener owner;
    /**
     * The list must hold StreamLink elements, and position must index into it at click time.
     */
    public final ArrayList items;
    public final int position;
    public final Media media;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                QualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                Media selectedMedia = media;
                Dialog shownDialog = dialog;
                // The media must have at least one season containing at least one episode, or
                // get(0) throws before any player opens.
                ImageLoader.openInPrimaryPlayer(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        (EpisodeItem) ((ServerItem) selectedMedia.getSeasons().get(0)).getEpisodes().get(0),
                        listener.holder.this$0.settingsManager);
                shownDialog.hide();
                return;
            }
            case 1: {
                QualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                Media selectedMedia = media;
                Dialog shownDialog = dialog;
                ImageLoader.openInSecondaryPlayer(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        (EpisodeItem) ((ServerItem) selectedMedia.getSeasons().get(0)).getEpisodes().get(0),
                        listener.holder.this$0.settingsManager);
                shownDialog.hide();
                return;
            }
            // Any kind other than 0 or 1, not only 2, opens the tertiary player.
            default: {
                QualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                Media selectedMedia = media;
                Dialog shownDialog = dialog;
                ImageLoader.openInTertiaryPlayer(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        (EpisodeItem) ((ServerItem) selectedMedia.getSeasons().get(0)).getEpisodes().get(0),
                        listener.holder.this$0.settingsManager);
                shownDialog.hide();
                return;
            }
        }
    }

    /**
     * The arguments are stored unchanged, and nothing is checked until onClick runs.
     */
    public ServerChoiceClickListener(
            QualityDialogListener owner,
            ArrayList items,
            int position,
            Media media,
            Dialog dialog,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.media = media;
        this.dialog = dialog;
    }
}
