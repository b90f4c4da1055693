/*
 * Click handler for an external-player choice in a server list. It reads the link of the stream at
 * position straight from the episode, without resolving it, opens the link through ImageLoader and
 * hides the dialog.
 */
package series;

import android.app.Dialog;
import android.view.View;

import episodes.EpisodeItem;
import util.ImageLoader;

// External-player row of a series stream pick (series twin of ads.DialogActionClickListener2 actions 2-4).
public class TvStreamDialogClickListener implements View.OnClickListener {
    public final TvShowDetailsActivity.SeriesViewHolder holder;
    public final EpisodeItem ep;
    public final int position;
    public final Dialog dialog;
    public final int action;

    public TvStreamDialogClickListener(TvShowDetailsActivity.SeriesViewHolder holder, EpisodeItem ep, int position, Dialog dialog, int action) {
        this.holder = holder;
        this.ep = ep;
        this.position = position;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        TvShowDetailsActivity controller = holder.controller;
        String url = ep.getStreams().get(position).getLink();
        // Actions start at 2: 2 picks the primary player, 3 the secondary, and any other value the
        // tertiary, so 4 opens the tertiary player.
        if (action == 2) {
            ImageLoader.openInPrimaryPlayer(controller.context, url, ep, controller.settingsManager);
        } else if (action == 3) {
            ImageLoader.openInSecondaryPlayer(controller.context, url, ep, controller.settingsManager);
        } else {
            ImageLoader.openInTertiaryPlayer(controller.context, url, ep, controller.settingsManager);
        }
        dialog.hide();
    }
}
