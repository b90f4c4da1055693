/*
 * One listener per player row of a chooser sheet for an anime stream. action is fixed at
 * construction and picks the player. links and position pick the url, and context and settings
 * come from the adapter holder's outerHolder controller. Each branch copies the fields into
 * locals, launches the player and hides the dialog. For example, action 0 with position 1 opens
 * links.get(1) in the primary player.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import links.StreamLink;
import episodes.EpisodeItem;
import util.ImageLoader;

import java.util.ArrayList;

/**
 * Click handler for one of three player choices. action picks the player, and position picks the
 * StreamLink in links.
 */
public final class AnimeStreamExternalPlayerClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so one instance always opens the same player.
     */
    public final int action;
    public final Dialog dialog;
    public final int position;
    /**
     * Its outerHolder field leads to the controller holding context and settingsManager.
     */
    public final StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder;
    /**
     * Raw list; elements are cast to StreamLink only at click time.
     */
    public final ArrayList links;
    public final EpisodeItem media;

    public AnimeStreamExternalPlayerClickListener(StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder, ArrayList arrayList, int i, EpisodeItem episodeItem, Dialog dialog, int id) {
        this.holder = holder;
        this.links = arrayList;
        this.position = i;
        this.media = episodeItem;
        this.dialog = dialog;
        this.action = id;
    }

    public final void onClick(View view) {
        // 0 opens the primary player and 1 the secondary. Any other value, including a negative
        // one, opens the tertiary player.
        switch (this.action) {
            case 0:
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder = this.holder;
                ArrayList arrayList = this.links;
                int i = this.position;
                EpisodeItem episodeItem = this.media;
                Dialog dialog = this.dialog;
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder movieStreamAdapterHolder = holder;
                // The element at position must be a StreamLink, or the cast throws
                // ClassCastException. Context and settings both come from the outer holder's
                // controller.
                ImageLoader.openInPrimaryPlayer(holder.outerHolder.controller.context, ((StreamLink) arrayList.get(i)).url, episodeItem, movieStreamAdapterHolder.outerHolder.controller.settingsManager);
                // hide() keeps the dialog instance alive instead of dismissing it.
                dialog.hide();
                return;
            case 1:
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder2 = this.holder;
                ArrayList arrayList2 = this.links;
                int i2 = this.position;
                EpisodeItem episodeItem2 = this.media;
                Dialog dialog2 = this.dialog;
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder movieStreamAdapterHolder2 = holder2;
                // Same lookup through outerHolder, opened in the secondary player.
                ImageLoader.openInSecondaryPlayer(holder2.outerHolder.controller.context, ((StreamLink) arrayList2.get(i2)).url, episodeItem2, movieStreamAdapterHolder2.outerHolder.controller.settingsManager);
                dialog2.hide();
                return;
            default:
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder3 = this.holder;
                ArrayList arrayList3 = this.links;
                int i3 = this.position;
                EpisodeItem episodeItem3 = this.media;
                Dialog dialog3 = this.dialog;
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder movieStreamAdapterHolder3 = holder3;
                // The tertiary path also covers every action other than 0 and 1.
                ImageLoader.openInTertiaryPlayer(holder3.outerHolder.controller.context, ((StreamLink) arrayList3.get(i3)).url, episodeItem3, movieStreamAdapterHolder3.outerHolder.controller.settingsManager);
                dialog3.hide();
                return;
        }
    }
}
