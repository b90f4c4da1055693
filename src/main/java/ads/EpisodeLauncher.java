/*
 * A stateless set of static helpers; every call takes its context, dialog or session as arguments.
 * A bottom sheet is built with bottomDialog, wired with externalPlayers or stripped with
 * hideExternalPlayers, and then shown with showBottom. The quality and server pickers pass the
 * tapped index to the caller's listener. resolve starts a StreamLoader whose callback receives the
 * links. episodeParams and mediaParams build PlaybackParams for startPlayer, and proceed continues
 * after a rewarded ad.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.player.activities.EmbedActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.FeaturedAdapter;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;
import playback.PlaybackParams;
import series.ServerItem;
import series.TvShowDetailsActivity;
import session.UserSession;
import util.ImageLoader;

// Steps the detail screens share: player-chooser sheet, pickers, player start, continue after an ad.
public final class EpisodeLauncher {

    public static Dialog bottomDialog(Context context) {
        // The sheet comes from the dialog_bottom_stream layout, which must contain the vlc,
        // mxPlayer and webCast rows used below.
        return FeaturedAdapter.sheet(context, R.layout.dialog_bottom_stream);
    }

    // The sheet's VLC, MX Player and Web Video Caster rows open the url there and hide the sheet.
    public static void externalPlayers(Dialog dialog, Context context, String url, EpisodeItem ep, UserSession session) {
        // Each row captures url, ep and session at call time; calling again replaces the
        // listeners. hide keeps the sheet instance rather than dismissing it.
        dialog.findViewById(R.id.vlc).setOnClickListener(v -> {
            ImageLoader.openInPrimaryPlayer(context, url, ep, session);
            dialog.hide();
        });
        dialog.findViewById(R.id.mxPlayer).setOnClickListener(v -> {
            ImageLoader.openInSecondaryPlayer(context, url, ep, session);
            dialog.hide();
        });
        dialog.findViewById(R.id.webCast).setOnClickListener(v -> {
            ImageLoader.openInTertiaryPlayer(context, url, ep, session);
            dialog.hide();
        });
    }

    // A sheet with no external players: its VLC, MX Player and Web Video Caster rows are hidden.
    public static void hideExternalPlayers(Dialog dialog) {
        for (int row : new int[] {R.id.vlc, R.id.mxPlayer, R.id.webCast}) {
            // A missing row id makes findViewById return null and this line throw.
            dialog.findViewById(row).setVisibility(View.GONE);
        }
    }

    public static WindowManager.LayoutParams bottomParams(Dialog dialog) {
        return FeaturedAdapter.params(dialog);
    }

    public static void showBottom(Dialog dialog) {
        dialog.show();
        // FeaturedAdapter's layout params are applied only after show.
        dialog.getWindow().setAttributes(bottomParams(dialog));
    }

    public static void qualityDialog(Context context, ArrayList<StreamLink> links, DialogInterface.OnClickListener listener) {
        // Row order follows links, so index i in the listener means links.get(i).
        new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).setTitle(context.getString(R.string.select_qualities))
                .setCancelable(true).setItems(FeaturedAdapter.labels(links), listener).show();
    }

    public static void serverDialog(Context context, EpisodeItem ep, DialogInterface.OnClickListener listener) {
        // One row per stream: three streams give "Server 1" to "Server 3", and index i in the
        // listener means getStreams().get(i).
        CharSequence[] items = new CharSequence[ep.getStreams().size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = "Server " + (i + 1);
        }
        new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).setTitle(ep.getName()).setItems(items, listener).show();
    }

    public static StreamLoader resolve(Context context, String link, StreamLoader.QualityCallback callback) {
        StreamLoader loader = new StreamLoader(context);
        // The callback is set before load, so results of this load reach it; the loader is
        // returned to the caller.
        loader.callback = callback;
        loader.load(link);
        return loader;
    }

    public static void openEmbed(Context context, String link) {
        Intent intent = new Intent(context, EmbedActivity.class);
        // The link travels under the "link" extra key.
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    public static void cast(CastSession session, String link, String title) {
        // The fourth argument to FeaturedAdapter.cast is always null here.
        FeaturedAdapter.cast(session, link, title, null);
    }

    public static boolean gated(int premium, UserSession authManager) {
        // True only for premium content and a non-premium user: premium 1 with user premium 0
        // gives true, while premium 0 always gives false.
        return premium == 1 && authManager.getSettings().getPremium() != 1;
    }

    public static PlaybackParams episodeParams(Media media, EpisodeItem ep, int position, String type, Object seasonId, String url, EpisodeItem2 video) {
        // Started from a screen: the season (an anime's server) whose list holds the episode, and its place there.
        for (ServerItem season : media.getSeasons()) {
            // Runs only while seasonId is null, so the first season holding the episode wins. An
            // episode at index 3 of the second season sets that season's id and position 3. A
            // caller that passes seasonId skips the search and keeps its own position, and when no
            // id matches, seasonId stays null.
            for (int i = 0; seasonId == null && i < season.getEpisodes().size(); i++) {
                if (Objects.equals(season.getEpisodes().get(i).getId(), ep.getId())) {
                    seasonId = season.getId();
                    position = i;
                }
            }
        }
        // A null video leaves the server and language null. The episode name fills two fields and
        // the episode id string fills two others.
        return PlaybackParams.create(media.getId(), String.valueOf(ep.getId()), video == null ? null : video.getServer(), type, ep.getName(), url,
                media.getPosterPath(), null, seasonId, null, null, null, ep.getName(), null, position, String.valueOf(ep.getId()), media.getName(),
                video == null ? null : video.getLanguage(), null, media.getBackdropPath(), ep.getOverview(), media.getRating(),
                media.getReleaseDate(), null, media.getImdbExternalId(), media.getStatus());
    }

    public static PlaybackParams mediaParams(Media media, String type, String url, EpisodeItem2 video) {
        // The title comes from FeaturedAdapter.titleOf; no episode id, season or position is set.
        return PlaybackParams.create(media.getId(), null, video == null ? null : video.getServer(), type, FeaturedAdapter.titleOf(media), url,
                media.getPosterPath(), null, null, null, null, null, null, null, null, null, media.getSubtitle(),
                video == null ? null : video.getLanguage(), null, media.getBackdropPath(), media.getOverview(), media.getRating(),
                media.getReleaseDate(), null, media.getImdbExternalId(), media.getStatus());
    }

    public static void startPlayer(Context context, Media media, PlaybackParams params) {
        Intent intent = new Intent(context, EasyPlexMainPlayer.class);
        // The player receives the params under "easyplex_media_key" and the media under "movie".
        intent.putExtra("easyplex_media_key", params);
        intent.putExtra("movie", media);
        context.startActivity(intent);
    }

    // After a rewarded ad: kind 0 = anime row (MovieStreamHolder), 1 = series row (SeriesViewHolder).
    public static void proceed(int kind, Object holder, boolean withReward, EpisodeItem ep, int position) {
        if (kind == 0) {
            StreamLinkController.MovieStreamHolder animeRow = (StreamLinkController.MovieStreamHolder) holder;
            if (withReward) {
                animeRow.openStreamChooser(ep, position);
            } else {
                StreamLinkController.playFirstStream(animeRow.controller, ep, position);
            }
        } else {
            TvShowDetailsActivity.SeriesViewHolder seriesRow = (TvShowDetailsActivity.SeriesViewHolder) holder;
            if (withReward) {
                seriesRow.openStreamChooser(ep, position);
            } else {
                TvShowDetailsActivity.playFirstStream(seriesRow.controller, ep, position);
            }
        }
    }
}
