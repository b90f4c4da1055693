/*
 * Turns a choice in the stream links dialog into playback. The dialog's pick index selects a
 * StreamLink from sources. Its url is combined with the episode at episodeIndex and with series
 * details read from the player's controller. The result is stored in player.playbackParams before
 * startPlayback receives it, so that field holds the latest choice. Every other input was captured
 * when the listener was built and is final.
 */
package app.player.handlers;

import android.content.DialogInterface;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import links.StreamLink;

import playback.PlaybackParams;

import responses.EpisodeResponse;

/**
 * Handles a pick in the stream links dialog: builds the playback parameters for the picked link
 * and the episode context, then starts playback.
 */
public final class StreamSelectListener implements DialogInterface.OnClickListener {

    public final EasyPlexMainPlayer.StreamLinksCallback owner;
    public final String label;
    public final String source;
    public final String host;
    public final ArrayList sources;
    public final String extra;
    public final Integer season;
    public final EpisodeResponse episodes;
    /**
     * Index into episodes.getEpisodes(). It is used to read that episode's id, name and vote
     * average, and is also passed on as a position argument.
     */
    public final int episodeIndex;
    public final int quality;
    public final int startPosition;
    public final int endPosition;

    public StreamSelectListener(EasyPlexMainPlayer.StreamLinksCallback owner, String label, String source,
            String host, ArrayList sources, String extra, Integer season,
            EpisodeResponse episodes, int episodeIndex, int quality, int startPosition,
            int endPosition) {
        this.owner = owner;
        this.label = label;
        this.source = source;
        this.host = host;
        this.sources = sources;
        this.extra = extra;
        this.season = season;
        this.episodes = episodes;
        this.episodeIndex = episodeIndex;
        this.quality = quality;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pick) {
        EasyPlexMainPlayer.StreamLinksCallback callback = owner;
        String label = this.label;
        String source = this.source;
        String host = this.host;
        ArrayList sources = this.sources;
        String extra = this.extra;
        Integer season = this.season;
        EpisodeResponse episodes = this.episodes;
        int episodeIndex = this.episodeIndex;
        int quality = this.quality;
        int startPosition = this.startPosition;
        int endPosition = this.endPosition;
        EasyPlexMainPlayer player = callback.player;
        // pick must be a valid index into sources, and sources must hold StreamLink items. The
        // episode id string is passed twice and the season id twice, so the argument order must
        // match create exactly. The vote average must parse as a float, for example "7.5" becomes
        // 7.5f; a null or non-numeric value throws here, and playback does not start.
        player.playbackParams = PlaybackParams.create(player.playerController().getMediaId(), null, label, source, host, ((StreamLink)

                sources.get(pick)).url, extra, null, season, callback.player.playerController().getSeasonId(),
                String.valueOf(episodes.getEpisodes().get(episodeIndex).getId()),
                null,
                episodes.getEpisodes().get(episodeIndex).getName(), callback.player.playerController().getSeasonId(), episodeIndex,
                String.valueOf(episodes.getEpisodes().get(episodeIndex).getId()),
                callback.player.playerController().getSerieName(), quality,
                null,
                callback.player.playerController().getPosterPath(),
                callback.player.playerController().getBackdropPath(),
                startPosition,
                endPosition,
                callback.player.playerController().getMediaGenre(),
                callback.player.playerController().getImdbId(),
                Float.parseFloat(episodes.getEpisodes().get(episodeIndex).getVoteAverage()));
        // startPlayback receives the same object just stored in player.playbackParams.
        EasyPlexMainPlayer player1 = callback.player;
        player1.startPlayback(player1.playbackParams);
    }
}
