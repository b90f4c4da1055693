/*
 * Routes stream links resolved for an anime history episode to a player. Links arrive in
 * onLinksLoaded, optionally pass through a quality dialog, then go either to a bottom sheet of
 * player choices or straight to the built-in player. The activity comes from host.this$0, and host
 * also supplies the media and history entry. play always uses the first episode of response and
 * that episode's first stream, with the picked link's url.
 */
package com.pluszplayerevo.ui.animes;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.pluszplayerevo.R;

import java.util.ArrayList;

import ads.EpisodeLauncher;
import ads.ResolvedLinkExternalPlayerClickListener;
import app.player.handlers.DialogDismissListener;
import episodes.EpisodeItem;
import extractor.StreamLoader;
import links.StreamLink;
import responses.EpisodeResponse;

// Resolver callback of a history episode on the anime screen (not an adapter).
public class AnimeEpisodeAdapter implements StreamLoader.QualityCallback {
    /**
     * Supplies the activity (this$0), media and history that the dialogs and player launch read;
     * it is never replaced after construction.
     */
    public AnimeDetailsActivity.StreamDialogHandler host;
    public final EpisodeResponse response;

    public AnimeEpisodeAdapter(AnimeDetailsActivity.StreamDialogHandler host, EpisodeResponse response) {
        this.host = host;
        this.response = response;
    }

    /**
     * With showDialog the user's pick in the quality dialog becomes the link index, so choosing
     * the second of three links calls players(links, 1). Without it the first link (index 0) is
     * used directly.
     */
    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        if (showDialog) {
            EpisodeLauncher.qualityDialog(host.this$0, links, (d, which) -> players(links, which));
        } else {
            players(links, 0);
        }
    }

    /**
     * linkIndex must be a valid index into links. When the saved player chooser setting equals 1 a
     * bottom sheet lets the user choose; any other value plays at once.
     */
    private void players(ArrayList<StreamLink> links, int linkIndex) {
        AnimeDetailsActivity activity = host.this$0;
        if (activity.settingsManager.getSettings().getPlayerChooser() == 1) {
            Dialog dialog = EpisodeLauncher.bottomDialog(activity);
            // The two external-player listeners get the same links, index, history and dialog and
            // differ only in their last argument, 0 and 1.
            dialog.findViewById(R.id.vlc).setOnClickListener(new ResolvedLinkExternalPlayerClickListener(this, links, linkIndex, host.history, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ResolvedLinkExternalPlayerClickListener(this, links, linkIndex, host.history, dialog, 1));
            dialog.findViewById(R.id.webCast).setVisibility(View.GONE);
            // The built-in player plays the chosen link's url and then hides the sheet.
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(v -> {
                play(links.get(linkIndex).url);
                dialog.hide();
            });
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 28));
            EpisodeLauncher.showBottom(dialog);
        } else {
            play(links.get(linkIndex).url);
        }
    }

    /**
     * Expects response to hold at least one episode with at least one stream; both are read with
     * get(0).
     */
    private void play(String url) {
        EpisodeItem ep = response.getEpisodes().get(0);
        EpisodeLauncher.startPlayer(host.this$0, host.media, EpisodeLauncher.episodeParams(host.media, ep, 0, "anime", null, url, ep.getStreams().get(0)));
    }

    @Override
    public void onError() {
        Toast.makeText(host.this$0, "Error", Toast.LENGTH_SHORT).show();
    }
}
