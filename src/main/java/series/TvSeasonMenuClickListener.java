/*
 * Click handler for an external-player choice after a quality has been picked. It reaches the
 * adapter through the TvSeasonStreamHolder's row, reads the URL of the StreamLink at index, opens
 * it through ImageLoader and hides the dialog.
 */
package series;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import episodes.EpisodeItem;
import links.StreamLink;
import util.ImageLoader;

// External-player row of a picked series quality (series twin of ads.AnimeServerExternalPlayerClickListener).
public class TvSeasonMenuClickListener implements View.OnClickListener {
    public final TvSeasonStreamHolder holder;
    public final ArrayList links;
    public final int index;
    public final EpisodeItem ep;
    public final Dialog dialog;
    public final int action;

    public TvSeasonMenuClickListener(TvSeasonStreamHolder holder, ArrayList links, int index, EpisodeItem ep, Dialog dialog, int action) {
        this.holder = holder;
        this.links = links;
        this.index = index;
        this.ep = ep;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // holder.holder is the row held by the resolver callback; its controller supplies the
        // context and settings.
        TvShowDetailsActivity controller = holder.holder.controller;
        String url = ((StreamLink) links.get(index)).url;
        // 0 picks the primary player and 1 the secondary; any other value falls through to the
        // tertiary.
        if (action == 0) {
            ImageLoader.openInPrimaryPlayer(controller.context, url, ep, controller.settingsManager);
        } else if (action == 1) {
            ImageLoader.openInSecondaryPlayer(controller.context, url, ep, controller.settingsManager);
        } else {
            ImageLoader.openInTertiaryPlayer(controller.context, url, ep, controller.settingsManager);
        }
        dialog.hide();
    }
}
