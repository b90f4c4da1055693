/*
 * One listener per player row of a chooser sheet. action is fixed at construction and picks the
 * player. links and position pick the url, and holder leads through its own holder to the
 * controller's context and settings. The dialog is hidden after each launch. For example, action 1
 * with position 2 opens the url of links.get(2) in the secondary player.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import links.StreamLink;
import episodes.EpisodeItem;
import util.ImageLoader;

import java.util.ArrayList;

/**
 * Player chooser for episode links. Context and settings are reached through the callback's holder
 * controller.
 */
public final class AnimeServerExternalPlayerClickListener implements View.OnClickListener {
    /**
     * Fixed per row; 0 and 1 are the first two players, and any other value falls to the tertiary
     * one.
     */
    public final int action;
    public final Dialog dialog;
    /**
     * Index into links of the chosen quality; out of range makes get throw.
     */
    public final int position;
    /**
     * EpisodeQualityCallback whose holder field leads to the controller holding context and
     * settingsManager.
     */
    public final EpisodeQualityCallback holder;
    public final ArrayList links;
    public final EpisodeItem media;

    public AnimeServerExternalPlayerClickListener(EpisodeQualityCallback holder, ArrayList arrayList, int i, EpisodeItem episodeItem, Dialog dialog, int id) {
        this.holder = holder;
        this.links = arrayList;
        this.position = i;
        this.media = episodeItem;
        this.dialog = dialog;
        this.action = id;
    }

    public final void onClick(View view) {
        // Action 0 launches the primary player, 1 the secondary, and anything else the tertiary.
        switch (this.action) {
            case 0:
                EpisodeQualityCallback holder = this.holder;
                ArrayList arrayList = this.links;
                int i = this.position;
                EpisodeItem episodeItem = this.media;
                Dialog dialog = this.dialog;
                EpisodeQualityCallback episodeQualityCallback= holder;
                // position indexes links, whose entries must be StreamLink instances.
                ImageLoader.openInPrimaryPlayer(holder.holder.controller.context, ((StreamLink) arrayList.get(i)).url, episodeItem, episodeQualityCallback.holder.controller.settingsManager);
                // hide() leaves the dialog alive rather than dismissing it.
                dialog.hide();
                return;
            case 1:
                EpisodeQualityCallback holder2 = this.holder;
                ArrayList arrayList2 = this.links;
                int i2 = this.position;
                EpisodeItem episodeItem2 = this.media;
                Dialog dialog2 = this.dialog;
                EpisodeQualityCallback episodeQualityCallback2 = holder2;
                // Same lookup as the primary case, opened in the secondary player.
                ImageLoader.openInSecondaryPlayer(holder2.holder.controller.context, ((StreamLink) arrayList2.get(i2)).url, episodeItem2, episodeQualityCallback2.holder.controller.settingsManager);
                dialog2.hide();
                return;
            default:
                EpisodeQualityCallback holder3 = this.holder;
                ArrayList arrayList3 = this.links;
                int i3 = this.position;
                EpisodeItem episodeItem3 = this.media;
                Dialog dialog3 = this.dialog;
                EpisodeQualityCallback episodeQualityCallback3 = holder3;
                // Every action other than 0 or 1 ends here.
                ImageLoader.openInTertiaryPlayer(holder3.holder.controller.context, ((StreamLink) arrayList3.get(i3)).url, episodeItem3, episodeQualityCallback3.holder.controller.settingsManager);
                dialog3.hide();
                return;
        }
    }
}
