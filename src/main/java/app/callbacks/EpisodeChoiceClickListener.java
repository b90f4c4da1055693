/*
 * Plays one stream link of a latest episode when a view in a player dialog is clicked, then hides
 * that dialog. The link is items.get(position) cast to StreamLink. Kinds 0, 1 and 2 pass its url
 * to the ImageLoader player helpers, together with the owner holder's context and settingsManager.
 * Any other kind, including the 3 set by the five-argument constructor, calls
 * EpisodeViewHolder.startPlayer instead.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;

import links.StreamLink;
import util.ImageLoader;

import java.util.ArrayList;

public final class EpisodeChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final EpisodeQualityDialogListener owner;
    public final LatestEpisodes episode;
    /**
     * This is a raw list whose elements must be StreamLink; another element type fails with
     * ClassCastException at click time, not at construction.
     */
    public final ArrayList items;
    /**
     * This index must be in range when the click happens, because get throws
     * IndexOutOfBoundsException otherwise.
     */
    public final int position;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EpisodeQualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                LatestEpisodes latest = episode;
                Dialog shownDialog = dialog;
                ImageLoader.playLatestInVlc(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        latest,
                        listener.holder.this$0.settingsManager
                );
                // hide() keeps the Dialog object alive instead of dismissing it, so the same
                // dialog can be shown again.
                shownDialog.hide();
                return;
            }
            case 1: {
                EpisodeQualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                LatestEpisodes latest = episode;
                Dialog shownDialog = dialog;
                ImageLoader.playLatestInMxPlayer(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        latest,
                        listener.holder.this$0.settingsManager
                );
                shownDialog.hide();
                return;
            }
            case 2: {
                EpisodeQualityDialogListener listener = owner;
                ArrayList links = items;
                int index = position;
                LatestEpisodes latest = episode;
                Dialog shownDialog = dialog;
                ImageLoader.playLatestInWebCast(listener.holder.this$0.context,
                        ((StreamLink) links.get(index)).url,
                        latest,
                        listener.holder.this$0.settingsManager
                );
                shownDialog.hide();
                return;
            }
            default: {
                EpisodeQualityDialogListener listener = owner;
                LatestEpisodes latest = episode;
                ArrayList links = items;
                int index = position;
                Dialog shownDialog = dialog;
                // The 0 passed alongside the holder and episode is fixed for this route; only the
                // url comes from the chosen link.
                LatestEpisodesNavigator.EpisodeViewHolder.startPlayer(listener.holder, latest, 0, ((StreamLink) links.get(index)).url);
                shownDialog.hide();
            }
        }
    }

    /**
     * The five-argument form always sets kind 3, so every click goes to the startPlayer route.
     */
    public EpisodeChoiceClickListener(
            EpisodeQualityDialogListener owner,
            LatestEpisodes episode,
            ArrayList items,
            int position,
            Dialog dialog
    ) {
        this.kind = 3;
        this.owner = owner;
        this.episode = episode;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * The argument order differs from the other constructor: items and position come before the
     * episode, and kind comes last.
     */
    public EpisodeChoiceClickListener(
            EpisodeQualityDialogListener owner,
            ArrayList items,
            int position,
            LatestEpisodes episode,
            Dialog dialog,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.episode = episode;
        this.dialog = dialog;
    }
}
