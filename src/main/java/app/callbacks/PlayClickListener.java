/*
 * Starts the player for the stream the user picked in a quality dialog. The constructor captures
 * the media metadata and the picked stream's index. On click it builds playback parameters, stores
 * them on the adapter reached through owner.owner.outer, and launches the player with those
 * parameters and the media as extras. It then hides the dialog. PlayFirstStreamClickListener does
 * the same but always takes the first stream.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackParams;
import links.StreamLink;

import java.util.ArrayList;

public final class PlayClickListener implements View.OnClickListener {
    public final QualitySelectionCallback owner;
    public final Media media;
    public final String title;
    public final String originalTitle;
    public final String overview;
    /**
     * A raw list; each element is cast to StreamLink when it is read, so an element of another
     * type fails with ClassCastException at click time, not at construction.
     */
    public final ArrayList streams;
    /**
     * Must be from 0 to streams.size() - 1 when the click happens; for example, index 2 in a
     * two-item list throws IndexOutOfBoundsException before the player starts.
     */
    public final int streamIndex;
    public final String posterPath;
    public final Integer year;
    public final String genres;
    public final String rating;
    public final String releaseDate;
    public final String language;
    public final String country;
    public final String quality;
    public final int seasonNumber;
    public final String episodeNumber;
    public final Integer durationValue;
    public final Integer castValue;
    public final float progress;
    public final Dialog dialog;

    public PlayClickListener(QualitySelectionCallback owner, Media media, String title, String originalTitle, String overview, ArrayList streams, int streamIndex, String posterPath, Integer year, String genres, String rating, String releaseDate, String language, String country, String quality, int seasonNumber, String episodeNumber, Integer durationValue, Integer castValue, float progress, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.title = title;
        this.originalTitle = originalTitle;
        this.overview = overview;
        this.streams = streams;
        this.streamIndex = streamIndex;
        this.posterPath = posterPath;
        this.year = year;
        this.genres = genres;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.language = language;
        this.country = country;
        this.quality = quality;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.durationValue = durationValue;
        this.castValue = castValue;
        this.progress = progress;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        QualitySelectionCallback qualitySelectionCallback = this.owner;
        Media media = this.media;
        String title = this.title;
        String originalTitle = this.originalTitle;
        String overview = this.overview;
        ArrayList streams = this.streams;
        int streamIndex = this.streamIndex;
        String posterPath = this.posterPath;
        Integer year = this.year;
        String genres = this.genres;
        String rating = this.rating;
        String releaseDate = this.releaseDate;
        String language = this.language;
        String country = this.country;
        String quality = this.quality;
        int seasonNumber = this.seasonNumber;
        String episodeNumber = this.episodeNumber;
        Integer durationValue = this.durationValue;
        Integer castValue = this.castValue;
        float progress = this.progress;
        Dialog dialog = this.dialog;
        // The nulls fill parameter slots this screen has no value for. The id, external id,
        // backdrop and media type come from media, and the genre from the adapter. The result is
        // stored on the adapter, replacing what an earlier click left there.
        qualitySelectionCallback.owner.outer.playbackParams = PlaybackParams.create(media.getId(), null, title, originalTitle, overview, ((StreamLink) streams.get(streamIndex)).url, posterPath, null, year, genres, rating, releaseDate, language, country, null, quality, media.getExternalId(), seasonNumber, null, media.getBackdropPath(), episodeNumber, durationValue, castValue, qualitySelectionCallback.owner.outer.mediaGenre, media.getMediaType(), progress);
        Intent intent = new Intent(qualitySelectionCallback.owner.outer.context, EasyPlexMainPlayer.class);
        // PlayFirstStreamClickListener uses the same two keys, so both paths hand the player the
        // same extras.
        intent.putExtra("easyplex_media_key", qualitySelectionCallback.owner.outer.playbackParams);
        intent.putExtra("movie", media);
        qualitySelectionCallback.owner.outer.context.startActivity(intent);
        // hide() only hides the dialog without dismissing it. It runs after startActivity, so a
        // launch that throws leaves the dialog showing.
        dialog.hide();
    }
}
