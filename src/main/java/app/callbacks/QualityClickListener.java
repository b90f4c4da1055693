/*
 * Handles a tap on one entry of the quality list dialog built by QualitySelectionCallback. The
 * tapped position picks a StreamLink from qualities. Its URL then either goes to a connected cast
 * session, or is packed with the stored media details into PlaybackParams for the in-app player
 * activity. Those params are also written to the parent of the owning featured holder, so the
 * parent keeps the last launched stream.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import links.StreamLink;
import playback.PlaybackParams;

import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

public final class QualityClickListener implements DialogInterface.OnClickListener {
    public final String sourceId;
    public final int index;
    public final CastSession castSession;
    public final Integer releaseYear;
    public final String duration;
    public final String quality;
    public final Integer rating;
    public final String genre;
    public final String language;
    public final float startPosition;
    public final Integer playbackSpeed;
    public final String imdbId;
    public final Media media;
    public final String tmdbId;
    public final String posterUrl;
    public final ArrayList qualities;
    public final QualitySelectionCallback owner;
    public final String title;
    public final String overview;
    public final String subtitle;

    public QualityClickListener(final QualitySelectionCallback owner, final CastSession castSession, final Media media, final ArrayList qualities, final String sourceId, final String title, final String subtitle, final String posterUrl, final Integer releaseYear, final String genre, final String overview, final String language, final String imdbId, final String duration, final String quality, final int index, final String tmdbId, final Integer rating, final Integer playbackSpeed, final float startPosition) {
        super();
        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.qualities = qualities;
        this.sourceId = sourceId;
        this.title = title;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
        this.releaseYear = releaseYear;
        this.genre = genre;
        this.overview = overview;
        this.language = language;
        this.imdbId = imdbId;
        this.duration = duration;
        this.quality = quality;
        this.index = index;
        this.tmdbId = tmdbId;
        this.rating = rating;
        this.playbackSpeed = playbackSpeed;
        this.startPosition = startPosition;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // n is the position of the tapped row, so qualities must hold StreamLink items in the same
        // order as the shown labels. A session that exists but is not connected falls through to
        // local playback.
        if (this.castSession != null && this.castSession.isConnected()) {
            // Casting always uses the media's first video entry; only the URL changes with the
            // tap.
            this.owner.owner.startCasting(this.media.getVideos().get(0), this.castSession, ((StreamLink) this.qualities.get(n)).url, this.media);
        } else {
            // Nulls fill the slots this path has no value for. The id, backdrop path, external
            // IMDb id and vote average come from media itself, not from the captured fields.
            this.owner.owner.parent.playbackParams = PlaybackParams.create(this.media.getId(), null, this.sourceId, this.title, this.subtitle, ((StreamLink) this.qualities.get(n)).url, this.posterUrl, null, this.releaseYear, this.genre, this.overview, this.language, this.imdbId, this.duration, null, this.quality, this.media.getBackdropPath(), this.index, null, this.media.getImdbExternalId(), this.tmdbId, this.rating, this.playbackSpeed, this.owner.owner.parent.mediaGenre, this.media.getVoteAverage(), this.startPosition);
            final Intent intent = new Intent(this.owner.owner.parent.context, EasyPlexMainPlayer.class);
            // The object just stored on the parent is sent under easyplex_media_key, and the Media
            // entity goes under movie.
            intent.putExtra("easyplex_media_key", this.owner.owner.parent.playbackParams);
            intent.putExtra("movie", this.media);
            this.owner.owner.parent.context.startActivity(intent);
        }
    }
}
