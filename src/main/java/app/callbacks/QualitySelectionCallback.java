/*
 * Receives the stream links loaded for a featured media item and decides how to play them. When
 * the boolean flag is false, playback starts at once on a connected cast session, through a bottom
 * dialog of player choices, or in the in-app player, depending on the session and the
 * player-chooser setting. When the flag is true, a dialog lists each link's quality and passes the
 * tap to QualityClickListener. The owning FeaturedViewHolder supplies the context and settings,
 * does the casting, and its parent stores the last PlaybackParams.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import links.StreamLink;
import extractor.StreamLoader;
import playback.PlaybackParams;

import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

public class QualitySelectionCallback implements StreamLoader.QualityCallback {
    public final int index;
    public final String sourceId;
    public final Integer posterUrl;
    public final String imdbId;
    public final Integer tmdbId;
    public final String title;
    public final String backdropUrl;
    public final float playbackSpeed;
    public final String quality;
    public final String releaseYear;
    public final Media media;
    public final String subtitle;
    public final String genre;
    public final Integer rating;
    public final String overview;
    public final String language;
    public final int duration;
    public final CastSession castSession;
    /**
     * Source of the context, settings manager and parent state, and the object that performs
     * casting.
     */
    public final FeaturedAdapter.FeaturedViewHolder owner;

    public QualitySelectionCallback(final FeaturedAdapter.FeaturedViewHolder owner, final CastSession castSession, final Media media, final String sourceId, final String name, final String title, final int index, final String subtitle, final Integer posterUrl, final String backdropUrl, final String releaseYear, final String genre, final String overview, final String language, final String imdbId, final int duration, final String quality, final Integer tmdbId, final Integer rating, final float playbackSpeed) {
        super();
        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.sourceId = sourceId;
        this.title = title;
        this.index = index;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.releaseYear = releaseYear;
        this.genre = genre;
        this.overview = overview;
        this.language = language;
        this.imdbId = imdbId;
        this.duration = duration;
        this.quality = quality;
        this.tmdbId = tmdbId;
        this.rating = rating;
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public void onLinksLoaded(final ArrayList<StreamLink> list, final boolean b) {
        // In this branch list is used without a null check. It must hold at least one link for the
        // in-app path, and more than index links for casting.
        if (!b) {
            if (this.castSession != null && this.castSession.isConnected()) {
                // Casting takes the link at index, while the in-app path below always takes the
                // first link.
                this.owner.startCasting(this.media.getVideos().get(0), this.castSession, list.get(this.index).url, this.media);
            } else if (this.owner.parent.settingsManager.getSettings().getPlayerChooser() == 1) {
                final Dialog dialog = new Dialog(this.owner.parent.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(com.pluszplayerevo.R.layout.dialog_bottom_stream);
                // Back presses and outside taps do not close it; the bt_close view is handed to
                // DialogUtils below.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Starts from the window's current attributes, so only gravity, width and height
                // change.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                ((LinearLayout) dialog.findViewById(R.id.vlc)).setOnClickListener(new ExternalPlayerClick(this, list, this.media, dialog, 0));
                ((LinearLayout) dialog.findViewById(R.id.mxPlayer)).setOnClickListener(new ExternalPlayerClick(this, list, this.media, dialog, 1));
                ((LinearLayout) dialog.findViewById(R.id.webCast)).setOnClickListener(new ExternalPlayerClick(this, list, this.media, dialog, 2));
                ((LinearLayout) dialog.findViewById(com.pluszplayerevo.R.id.easyplexPlayer)).setOnClickListener(new PlayFirstStreamClickListener(this, this.media, this.sourceId, "1", this.title, list, this.subtitle, this.posterUrl, this.backdropUrl, this.releaseYear, this.genre, this.overview, this.language, this.imdbId, this.duration, this.quality, this.tmdbId, this.rating, this.playbackSpeed, dialog));
                dialog.show();
                // The layout params are applied only after show(), and the same object also goes
                // to DialogUtils.
                dialog.getWindow().setAttributes(params);
                ads.DialogUtils.showDialogWithListener(dialog, 28, dialog.findViewById(R.id.bt_close), params);
            } else {
                // The parent keeps these params, and the intent below carries the same object
                // under easyplex_media_key.
                this.owner.parent.playbackParams = PlaybackParams.create(this.media.getId(), null, this.sourceId, "1", this.title, list.get(0).url, this.subtitle, null, this.posterUrl, this.backdropUrl, this.releaseYear, this.genre, this.overview, this.language, null, this.imdbId, this.media.getBackdropPath(), this.duration, null, this.media.getImdbExternalId(), this.quality, this.tmdbId, this.rating, this.owner.parent.mediaGenre, this.media.getVoteAverage(), this.playbackSpeed);
                final Intent intent = new Intent(this.owner.parent.context, EasyPlexMainPlayer.class);
                intent.putExtra("easyplex_media_key", this.owner.parent.playbackParams);
                intent.putExtra("movie", this.media);
                this.owner.parent.context.startActivity(intent);
            }
        } else if (list != null) {
            // Builds one label per link, in list order, so a tapped row maps straight back to
            // list. For example, three links give labels at 0 to 2, and tapping the second passes
            // 1 to the listener.
            final CharSequence[] qualityLabels = new CharSequence[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                qualityLabels[i] = list.get(i).quality;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.parent.context, com.pluszplayerevo.R.style.MyAlertDialogTheme);
            builder.setTitle(this.owner.parent.context.getString(com.pluszplayerevo.R.string.select_qualities));
            builder.setCancelable(true);
            final CastSession castSession = this.castSession;
            final Media media = this.media;
            final String sourceId = this.sourceId;
            final String title = this.title;
            final int index = this.index;
            final String subtitle = this.subtitle;
            final Integer posterUrl = this.posterUrl;
            final String backdropUrl = this.backdropUrl;
            final String releaseYear = this.releaseYear;
            final String genre = this.genre;
            final String overview = this.overview;
            final String language = this.language;
            final String imdbId = this.imdbId;
            final int duration = this.duration;
            final String quality = this.quality;
            final Integer tmdbId = this.tmdbId;
            final Integer rating = this.rating;
            final float playbackSpeed = this.playbackSpeed;
            final QualityClickListener qualityListener;
            qualityListener = new QualityClickListener(this, castSession, media, list, sourceId, "1", title, subtitle, posterUrl, backdropUrl, releaseYear, genre, overview, language, imdbId, duration, quality, tmdbId, rating, playbackSpeed);
            // The dialog is cancelable, so dismissing it without picking a row plays nothing.
            builder.setItems(qualityLabels, qualityListener);
            builder.show();
        } else {
            // Reached only when the flag is true and no list arrived.
            Toast.makeText(this.owner.parent.context, "NULL", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        // Loader failures end here with a short toast; nothing is played and no dialog is shown.
        Toast.makeText(this.owner.parent.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
